/*
 * Builds the IMEI change callback, which writes accepted text into the field state and then into
 * the device form.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.renvozo.features.add_device.DeviceForm

internal fun imeiChangeHandler(
    device: DeviceForm,
    imeiTextField: MutableState<TextFieldValue>,
) = { value: TextFieldValue ->
    val text = value.text

    // Only digit input of at most 15 characters is accepted
    if (text.all { it.isDigit() }) {
        val filteredText = text.filter { it.isDigit() }

        // A 16-digit paste fails this check, so the field and form keep their previous IMEI.
        if (filteredText.length <= 15) {
            imeiTextField.value = value.copy(text = filteredText)
            device.onChangeIMEI(imeiTextField.value.text)
        }
    }
}
