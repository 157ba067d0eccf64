/*
 * Provides a MAC address text field that stores only hex digits, up to 12, and leaves the
 * on-screen formatting to MACVisualTransformation. The caller gets back an uppercase,
 * colon-separated string. The local field state is built from value once, so later changes to
 * value do not reset what the user sees.
 */
package com.renvozo.rms.composition.compose.text_field

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

import java.util.Locale

@Composable
fun LabeledMACTextField(
    value: String,
    onChanged: (String) -> Unit,
    required: Boolean,
    label: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    state: TextFieldState? = null,
) {
    var textFieldValue by remember { mutableStateOf(TextFieldValue(value.unformattedMAC())) }
    LabeledTextField(
        value = textFieldValue,
        onValueChange = {
            // A MAC address holds at most 12 hex digits
            if (it.text.unformattedMAC().length > 12) return@LabeledTextField
            textFieldValue = it.copy(text = it.text.unformattedMAC())
            onChanged.invoke(it.text.formattedMAC())
        },
        label = label,
        required = required,
        keyboardOptions = keyboardOptions,
        visualTransformation = MACVisualTransformation(),
        state = state,
    )
}

/**
 * Keeps only hex digits and preserves their case, so " 0a:1B " becomes "0a1B".
 */
private fun String.unformattedMAC(): String {
    return trim()
        .replace(Regex("[^A-Fa-f0-9]"), "")
        .replace(":", "")
}

/**
 * Uppercases, strips non-hex characters, then pairs the digits, so "0a1b2" becomes "0A:1B:2", with
 * an odd final digit left alone.
 */
internal fun String.formattedMAC(): String {
    return uppercase(Locale.ROOT)
        .replace(Regex("[^A-Fa-f0-9]"), "")
        .trim()
        .replace(":", "")
        .chunked(2)
        .joinToString(":")
}

@MultiPreview
@Composable
private fun LabeledMACTextFieldPreview() {
    RenvozoThemeWrapper {
        LabeledMACTextField("00:00:5E:00:53:01", {}, required = true, label = "Label")
    }
}
