/*
 * Renders an editable text field with a Save button below it, driven by an EditFieldViewModel. The
 * view model's flows for text, error, save-enabled and saving status are collected as Compose
 * state, so each emission recomposes the screen. Typing goes back through onUpdateTextField, and
 * the button calls onSave. Errors are mapped into a locally remembered field state, and the field
 * type chooses between one-line and up-to-three-line input.
 */
package com.renvozo.rms.composition.presentation.view.edit_field

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.renvozo.features.editfield.EditFieldViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TLTTextField
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.navigation.modals.edit_field.FieldType

@Composable
fun EditFieldView(
    modifier: Modifier = Modifier,
    fieldLabel: String,
    type: FieldType,
    viewModel: EditFieldViewModel
) {
    val textField by viewModel.textField.collectAsState()
    val textFieldError by viewModel.textFieldError.collectAsState()
    val saveEnabled by viewModel.saveEnabled.collectAsState()
    val isSaving by viewModel.isSaving.collectAsState()

    // Holds the field's display state across recompositions; null means no error state is passed
    // to the field.
    val textFieldState: MutableState<TextFieldState?> = remember { mutableStateOf(null) }

    // Re-runs whenever the error changes, so a null error clears the state and a non-null message
    // becomes TextFieldState.Error.
    LaunchedEffect(textFieldError) {
        textFieldState.value = textFieldError?.let { TextFieldState.Error(it) }
    }

    // Remembered so the same FocusRequester is kept across recompositions and handed to the text
    // field each time.
    val requester = remember { FocusRequester() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val singleLine = type == FieldType.SINGLE_LINE
        // Exhaustive over FieldType: SINGLE_LINE allows 1 line, and MULTILINE allows from 1 up to
        // 3 visible lines.
        val maxLines = when (type) {
            FieldType.SINGLE_LINE -> 1
            FieldType.MULTILINE -> 3
        }

        TLTTextField(
            value = textField,
            label = fieldLabel,
            state = textFieldState.value,
            onValueChange = viewModel::onUpdateTextField,
            singleLine = singleLine,
            minLines = 1,
            maxLines = maxLines,
            focusRequester = requester
        )

        Spacer(Modifier.height(16.dp))

        TLTButton(
            text = "Save",
            isEnabled = saveEnabled,
            isLoading = isSaving,
            onClick = viewModel::onSave
        )
    }
}
