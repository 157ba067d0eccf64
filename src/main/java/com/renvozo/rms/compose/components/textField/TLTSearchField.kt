package com.renvozo.rms.compose.components.textField

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

internal val iconSize = 20.dp

/** The shape of every TLT text field. */
val TLTTextFieldShape: CornerBasedShape
    @Composable @ReadOnlyComposable get() = MaterialTheme.shapes.medium

/**
 * The search field of a search app bar: a search icon, "Search" placeholder and a clear button
 * while it holds text. Takes focus when first shown if [requestFocus].
 */
@Composable
fun TLTSearchField(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    requestFocus: Boolean = true,
    value: TextFieldValue,
    onChange: (TextFieldValue) -> Unit,
    onClear: () -> Unit,
) {
    LaunchedEffect(Unit) {
        if (requestFocus) focusRequester.requestFocus()
    }
    TLTCoreTextField(
        modifier = modifier,
        value = value,
        onValueChange = onChange,
        placeholder = ComposableSingletonsTLTSearchFieldKt.lambda_1,
        leadingIcon = ComposableSingletonsTLTSearchFieldKt.lambda_2,
        trailingIcon = if (value.text.isNotEmpty()) {
            { IconButton(onClick = onClear, content = ComposableSingletonsTLTSearchFieldKt.lambda_3) }
        } else null,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        focusRequester = focusRequester,
    )
}

/**
 * A list's search field: search icon, [placeholder] and a clear button ([onClearClick]) while
 * [value] is not empty. [onDone] runs on the keyboard's done action.
 */
@Composable
fun TLTSearchFieldNew(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onClearClick: () -> Unit = { onValueChange("") },
    placeholder: String = "Search",
    autoFocus: Boolean = false,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onDone: () -> Unit = {},
) {
    LaunchedEffect(Unit) {
        if (autoFocus) focusRequester.requestFocus()
    }
    TLTCoreTextField(
        modifier = modifier.fillMaxWidth(),
        value = value,
        onValueChange = onValueChange,
        onDone = onDone,
        placeholder = {
            Text(
                text = placeholder,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.3f)
                )
            )
        },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = "Search", modifier = Modifier.size(iconSize)) },
        trailingIcon = if (value.isNotEmpty()) {
            {
                IconButton(onClick = onClearClick) {
                    Icon(Icons.Filled.Clear, contentDescription = "Clear search")
                }
            }
        } else null,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        focusRequester = focusRequester,
    )
}
