/*
 * Renders a numeric input for an acceptable code with an Add button below it. The field keeps its
 * own text, set once from currentCode, and reports each accepted edit through onCodeChanged as an
 * Int or as null when empty. The caller decides validation: codeError becomes the field's error
 * state, and addEnabled decides whether onAdd can fire.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

@Composable
fun AddAcceptableCodeView(
    modifier: Modifier = Modifier,
    currentCode: Int? = null,
    onCodeChanged: (Int?) -> Unit,
    codeError: String? = null,
    codePlaceholder: String,
    onAdd: () -> Unit,
    addEnabled: Boolean,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    // Because remember has no key, this value is set only on first composition, and a later change
    // to currentCode does not replace the text shown.
    var fieldValue by remember { mutableStateOf(TextFieldValue(currentCode?.toString() ?: ""))}
    var fieldState by remember { mutableStateOf<TextFieldState?>(null) }
    // This reruns whenever codeError changes, and a null error sets the state back to null, which
    // clears the shown error.
    LaunchedEffect(codeError) {
        fieldState = if (codeError != null) TextFieldState.Error(codeError) else null
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        LabeledTextField(
            value = fieldValue,
            onValueChange = { newValue ->
                if (newValue.text.isEmpty()) {
                    fieldValue = newValue
                    onCodeChanged(null)
                } else {
                    // Input that does not parse as an integer is ignored
                    val intValue = newValue.text.toIntOrNull()
                    if (intValue != null){
                        // The parsed number's own text is written back, so leading zeros collapse,
                        // for example "007" becomes "7". A lone "-" or a value outside the Int
                        // range fails toIntOrNull, so that edit is dropped.
                        fieldValue = newValue.copy(text = intValue.toString())
                        onCodeChanged(intValue)
                    }
                }
            },
            label = "Acceptable code",
            state = fieldState,
            placeholder = codePlaceholder,
            focusRequester = focusRequester,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
            )
        )
        // The field is not cleared after onAdd runs.
        TLTButton(
            text = "Add",
            isEnabled = addEnabled,
            onClick = onAdd
        )
    }
}
