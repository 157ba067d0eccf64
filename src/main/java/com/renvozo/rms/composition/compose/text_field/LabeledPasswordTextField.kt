/*
 * Turns LabeledTextField into a password input with a show/hide toggle. The caller's string seeds
 * a local TextFieldValue, each edit updates that local state and reports only the text back, and a
 * saveable flag switches between masked and plain display.
 */
package com.renvozo.rms.composition.compose.text_field

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview

import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * The default focusRequester is remembered, so it stays the same across recompositions when the
 * caller passes none.
 */
@Composable
fun LabeledPasswordTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    required: Boolean = false,
    onExplanation: (() -> Unit)? = null,
    state: TextFieldState? = null,
    placeHolderText: String? = null,
    singleLine: Boolean = true,
    minLines: Int = 1,
    maxLines: Int = 1,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    // The state holds the whole TextFieldValue, so cursor and selection survive recompositions.
    // Because remember has no key, value is read only when this state is first created; later
    // changes to value are not shown.
    val passwordTextField: MutableState<TextFieldValue> =
        remember { mutableStateOf(TextFieldValue(value)) }

    // The flag starts false, so text is masked at first, and rememberSaveable keeps the choice
    // through activity recreation.
    var passwordVisible by rememberSaveable { mutableStateOf(false) }

    LabeledTextField(
        modifier = modifier,
        value = passwordTextField.value,
        onValueChange = remember(passwordTextField, onValueChange) {
            {
                // The full value is stored before the callback runs, so the field keeps its
                // selection even when the caller ignores the update.
                passwordTextField.value = it
                onValueChange(it.text)
            }
        },
        label = label,
        required = required,
        onExplain = onExplanation,
        state = state,
        placeholder = placeHolderText,
        singleLine = singleLine,
        minLines = minLines,
        maxLines = maxLines,
        focusRequester = focusRequester,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        visualTransformation = if (passwordVisible)
            VisualTransformation.None
        else
            PasswordVisualTransformation(),
        trailingIcon = {
            val image =
                if (passwordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility
            val description = if (passwordVisible)
                "Hide password"
            else
                "Show password"

            IconButton(onClick = { passwordVisible = !passwordVisible }) {
                // The icon shows the result of the next press: when the text is visible,
                // VisibilityOff offers to hide it.
                Icon(
                    imageVector = image,
                    contentDescription = description
                )
            }
        },
    )
}

@Preview
@Composable
private fun LabeledPasswordTextFieldPreview() {
    // The preview's value starts masked, shown alongside the required marker and an error message.
    RenvozoThemeWrapper {
        LabeledPasswordTextField(
            value = "1234567",
            onValueChange = {},
            label = "Token",
            required = true,
            onExplanation = {},
            state = TextFieldState.Error("Token is required"),
            placeHolderText = "Token",
        )
    }
}
