/*
 * Builds the serial change callback: all-digit text of at most 10 characters updates the field
 * state, then the device form.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.renvozo.features.add_device.DeviceForm

internal fun serialChangeHandler(
    device: DeviceForm,
    serialTextField: MutableState<TextFieldValue>,
) = { value: TextFieldValue ->
    val text = value.text

    // Only digit input of at most 10 characters is accepted
    if (text.all { it.isDigit() }) {
        val filteredText = text.filter { it.isDigit() }

        // An 11-digit entry fails this check, so the field and form keep their previous serial.
        if (filteredText.length <= 10) {
            serialTextField.value = value.copy(text = filteredText)
            device.onChangeSerial(serialTextField.value.text)
        }
    }
}
