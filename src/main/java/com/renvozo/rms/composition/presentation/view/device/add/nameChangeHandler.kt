/*
 * Builds the name change callback, which stores every edit unfiltered in the field state and
 * passes its text to the form.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.renvozo.features.add_device.DeviceForm

private fun nameChangeHandler(
    device: DeviceForm,
    nameTextField: MutableState<TextFieldValue>,
) = { value: TextFieldValue ->
    nameTextField.value = value
    device.onChangeName(value.text)
}
