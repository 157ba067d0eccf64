/*
 * Wraps LabeledTextField as a search field that callers open by clicking rather than by typing,
 * and it passes each of its parameters through to that field. It fixes readOnly to true and throws
 * away value changes, so the shown text changes only when the caller recomposes with a new value.
 * A search icon is the default leading icon, and the default FocusRequester is remembered across
 * recompositions.
 */
package com.renvozo.rms.composition.compose.text_field

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

// Read-only text field that ignores typed input and only reacts to clicks
@Composable
fun LabeledClickOnlySearchTextField(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    onClick: () -> Unit,
    required: Boolean = false,
    enabled: Boolean = true,
    onExplanation: (() -> Unit)? = null,
    state: TextFieldState? = null,
    placeHolderText: String? = null,
    singleLine: Boolean = true,
    leadingIcon: @Composable (() -> Unit)? = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null
        )
    },
    minLines: Int = 1,
    maxLines: Int = 1,
    focusRequester: FocusRequester = remember { FocusRequester() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {
    // The empty onValueChange drops any edit, and onExplanation and placeHolderText reach the
    // inner field under the names onExplain and placeholder.
    LabeledTextField(
        modifier = modifier,
        value = value,
        onValueChange = {},
        label = label,
        required = required,
        enabled = enabled,
        onExplain = onExplanation,
        onClick = onClick,
        state = state,
        placeholder = placeHolderText,
        singleLine = singleLine,
        readOnly = true,
        minLines = minLines,
        maxLines = maxLines,
        focusRequester = focusRequester,
        leadingIcon = leadingIcon,
        keyboardOptions = keyboardOptions
    )
}

/**
 * Preview on a Pixel 4 frame with an empty value and a click handler that does nothing, inside the
 * app's theme wrapper.
 */
@Preview(device = Devices.PIXEL_4)
@Composable
private fun LabeledClickOnlySearchTextFieldPreview() {
    RenvozoThemeWrapper {
        LabeledClickOnlySearchTextField(
            value = "",
            label = "Searchable list",
            onClick = {},
            placeHolderText = "Search for something..."
        )
    }
}
