package com.renvozo.rms.composition.compose.text_field

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.textField.TLTCoreTextField
import com.renvozo.rms.compose.components.textField.TLT_TEXT_FIELD_HEIGHT
import com.renvozo.rms.compose.components.textField.TextFieldState

/**
 * A labelled, read-only field that opens a picker through [onTrailingButtonClick], with a button
 * ([leadingButton], given the field height) beside it in the same row.
 */
@Composable
fun LabeledTextFieldRow(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    state: TextFieldState? = null,
    required: Boolean = false,
    onTrailingButtonClick: () -> Unit,
    leadingButton: @Composable (height: Dp) -> Unit,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    Column(modifier = modifier) {
        TextFieldLabel(label = label, isFieldRequired = required)
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                TLTCoreTextField(
                    value = value,
                    onValueChange = onValueChange,
                    onClick = onTrailingButtonClick,
                    state = state,
                    readOnly = true,
                    trailingIcon = trailingIcon,
                )
            }
            leadingButton(TLT_TEXT_FIELD_HEIGHT)
        }
    }
}
