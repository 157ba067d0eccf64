package com.renvozo.rms.composition.compose.text_field

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.textField.TLTCoreTextField
import com.renvozo.rms.compose.components.textField.TextFieldState

/**
 * A text field with its [label] (and a required asterisk) above it and, when [onExplain] is given,
 * an explanation button beside it. [state] shows its message below the field.
 */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String? = null,
    required: Boolean = false,
    state: TextFieldState? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    minLines: Int = 1,
    maxLines: Int = 1,
    singleLine: Boolean = maxLines == 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onClick: (() -> Unit)? = null,
    onExplain: (() -> Unit)? = null,
    onDone: () -> Unit = {},
) {
    LabeledField(modifier, label, required, onExplain) { fieldModifier ->
        TLTCoreTextField(
            modifier = fieldModifier,
            value = value,
            onValueChange = onValueChange,
            onDone = onDone,
            onClick = onClick,
            state = state,
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
            placeholder = placeholder?.let { { Placeholder(it) } },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            enabled = enabled,
            readOnly = readOnly,
            singleLine = singleLine,
            minLines = minLines,
            maxLines = maxLines,
            focusRequester = focusRequester,
        )
    }
}

/** The same field for callers that keep the selection and cursor in a [TextFieldValue]. */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String? = null,
    required: Boolean = false,
    state: TextFieldState? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    minLines: Int = 1,
    maxLines: Int = 1,
    singleLine: Boolean = maxLines == 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onClick: (() -> Unit)? = null,
    onExplain: (() -> Unit)? = null,
    onDone: () -> Unit = {},
) {
    LabeledField(modifier, label, required, onExplain) { fieldModifier ->
        TLTCoreTextField(
            modifier = fieldModifier,
            value = value,
            onValueChange = onValueChange,
            onDone = onDone,
            onClick = onClick,
            state = state,
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
            placeholder = placeholder?.let { { Placeholder(it) } },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            enabled = enabled,
            readOnly = readOnly,
            singleLine = singleLine,
            minLines = minLines,
            maxLines = maxLines,
            focusRequester = focusRequester,
        )
    }
}

@Composable
private fun LabeledField(
    modifier: Modifier,
    label: String?,
    required: Boolean,
    onExplain: (() -> Unit)?,
    field: @Composable (Modifier) -> Unit,
) {
    Column(modifier = modifier) {
        if (label != null) {
            TextFieldLabel(label = label, isFieldRequired = required)
            Spacer(modifier = Modifier.height(8.dp))
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The field takes the row's remaining width, leaving room for the explanation button.
            Column(modifier = Modifier.weight(1f)) {
                field(Modifier)
            }
            if (onExplain != null) {
                TextFieldExplanationButton(onClick = onExplain)
            }
        }
    }
}

@Composable
private fun Placeholder(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodyMedium.copy(
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.3f)
        )
    )
}
