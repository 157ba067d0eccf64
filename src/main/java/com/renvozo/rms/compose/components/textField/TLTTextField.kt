/*
 * Wraps TLTCoreTextField with a simpler API. Every parameter passes through unchanged except the
 * placeholder, which callers give as plain text and which becomes a composable Text here.
 */
package com.renvozo.rms.compose.components.textField

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * The default FocusRequester is made with remember, so one instance lasts across recompositions at
 * each call site. A caller who needs to hold the requester must pass its own.
 */
@Composable
fun TLTTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (newText: String) -> Unit,
    onDone: () -> Unit = {},
    onClick: (() -> Unit)? = null,
    label: String? = null,
    state: TextFieldState? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    placeHolderText: String? = null,
    singleLine: Boolean = true,
    readOnly: Boolean = false,
    minLines: Int = 1,
    maxLines: Int = 1,
    focusRequester: FocusRequester = remember { FocusRequester() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // A null placeHolderText gives a null placeholder lambda, not an empty Text, through the
    // safe-call let.
    TLTCoreTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        onDone = onDone,
        onClick = onClick,
        label = label,
        state = state,
        keyboardOptions = keyboardOptions,
        placeholder = placeHolderText?.let {
            {
                // The hint uses bodyMedium in the theme's onBackground color, faded to 30% alpha.
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onBackground.copy(
                            alpha = 0.3f
                        )
                    )
                )
            }
        },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        readOnly = readOnly,
        singleLine = singleLine,
        minLines = minLines,
        maxLines = maxLines,
        focusRequester = focusRequester,
    )
}
