/*
 * Renders an input for one extra selectable value with an Add button beneath it, 16 dp apart. The
 * caller owns the text, the error message and whether adding is allowed, and gets edits and the
 * add click back through callbacks. The only local state is the field's display state, which is
 * derived from the error string.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

@Composable
fun AddOtherSelectableValueView(
    modifier: Modifier = Modifier,
    currentValue: String,
    onValueChanged: (String) -> Unit,
    valueError: String?,
    onAdd: () -> Unit,
    addEnabled: Boolean,
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    // Null keeps the field in its normal look; it is held in remembered state so it persists
    // across recompositions.
    var fieldState: TextFieldState? by remember { mutableStateOf(null) }

    // Keyed on valueError, so it reruns only when the message changes: a non-null message becomes
    // TextFieldState.Error and null clears it. The effect runs after composition, so the field
    // shows the new state on the following recomposition.
    LaunchedEffect(valueError) {
        fieldState = if (valueError != null) TextFieldState.Error(valueError) else null
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        LabeledTextField(
            value = currentValue,
            onValueChange = onValueChanged,
            placeholder = "Other selectable value",
            state = fieldState,
            focusRequester = focusRequester
        )
        // Enablement comes solely from addEnabled; the button does not inspect currentValue
        // itself.
        TLTButton(
            text = "Add",
            isEnabled = addEnabled,
            onClick = onAdd
        )
    }
}
