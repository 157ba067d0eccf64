/*
 * Renders a form for editing a command variable: text fields for key, default value and
 * description, plus a chip list of other selectable values, all in a scrollable column with a Save
 * button below it. The view holds no form data of its own. Each field reads its value and error
 * from the given form and sends edits out through callbacks, so the caller owns the state and must
 * pass back an updated form for a change to show. The private chip field keeps its own copy of the
 * previous list to decide when to scroll to the last chip.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.create_new_or_update_task_group.command.CreateNewOrUpdateCommandVariableViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.ChipFieldItem
import com.renvozo.rms.composition.compose.text_field.LabeledChipListTextField
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.compose.text_field.textFieldErrorState

@Composable
fun CreateNewOrUpdateCommandVariableView(
    form: CreateNewOrUpdateCommandVariableViewModel.VariableForm,
    onKeyChanged: (String) -> Unit,
    onExplainKeyField: () -> Unit,
    onDefaultValueChanged: (String) -> Unit,
    onDescriptionChanged: (String) -> Unit,
    onExplainDescriptionField: () -> Unit,
    onAddOtherValue: (() -> Unit)?,
    onRemoveOtherValue: (String) -> Unit,
    onExplainOtherValuesField: () -> Unit,
    onSave: () -> Unit,
) {
    Column {
        // The weight of 1f gives the scrolling area all the height left over, so the Save button
        // below it stays on screen however long the form grows.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each field's error is turned into a TextFieldState by textFieldErrorState. Key and
            // Default value are marked required and use ImeAction.Next; Description sets no IME
            // action.
            LabeledTextField(
                value = form.key.value,
                onValueChange = onKeyChanged,
                label = "Key",
                required = true,
                onExplain = onExplainKeyField,
                state = form.key.error.textFieldErrorState(),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            )
            LabeledTextField(
                value = form.defaultValue.value,
                onValueChange = onDefaultValueChanged,
                label = "Default value",
                required = true,
                state = form.defaultValue.error.textFieldErrorState(),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            )
            LabeledTextField(
                value = form.description.value,
                onValueChange = onDescriptionChanged,
                label = "Description",
                onExplain = onExplainDescriptionField,
                state = form.description.error.textFieldErrorState(),
            )
            // The nullable add callback is passed through unchanged as onAddItem.
            SelectableValuesField(
                values = form.otherValues.value,
                state = form.otherValues.error.textFieldErrorState(),
                onExplanation = onExplainOtherValuesField,
                onAdd = onAddOtherValue,
                onRemove = onRemoveOtherValue,
            )
        }
        // The button sits outside the scrolling column, so it does not scroll away with the
        // fields.
        TLTButton(
            text = "Save",
            modifier = Modifier.padding(16.dp),
            onClick = onSave
        )
    }
}

@Composable
private fun SelectableValuesField(
    values: List<String>,
    state: TextFieldState?,
    onExplanation: () -> Unit,
    onAdd: (() -> Unit)?,
    onRemove: (String) -> Unit
) {
    val listState = rememberLazyListState()
    // This holds the list from the previous pass. It starts as the first values and is remembered
    // across recompositions, so the effect below can compare the old list with the new one.
    var data by remember { mutableStateOf(values) }

    // The effect restarts whenever values changes by equality. For example, if data is [a, b] and
    // values is [a, b, c], the size grows from 2 to 3, so it scrolls to index 2. If values is [a],
    // nothing scrolls. On first composition data equals values, so nothing scrolls.
    LaunchedEffect(values) {
        // Scroll to the last chip when a value was added or the list changed without shrinking
        val shouldScrollToBottom = values.size > data.size || (values.size == data.size && values != data)
        data = values
        if (shouldScrollToBottom) {
            // Scrolling only happens when values grew or changed at the same size, so the list is
            // not empty here and the index is at least 0.
            listState.scrollToItem(data.size - 1)
        }
    }

    // Each chip uses its string as both key and value. Removal looks up the first value equal to
    // the chip's key, so onRemove gets the plain string back.
    LabeledChipListTextField(
        label = "Other selectable values",
        items = values.map { value ->
            ChipFieldItem(
                key = value,
                value = value
            )
        },
        onAddItem = onAdd,
        onRemove = { item ->
            onRemove(values.first { it == item.key })
        },
        listState = listState,
        textFieldState = state,
        required = false,
        onExplanation = onExplanation,
    )
}
