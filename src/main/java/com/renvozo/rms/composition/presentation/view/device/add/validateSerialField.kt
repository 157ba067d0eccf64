/*
 * Copies the serial error from the current form state into the field state; a present error
 * becomes TextFieldState.Error, while null clears any shown error.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.renvozo.features.add_device.DeviceForm
import com.renvozo.rms.compose.components.textField.TextFieldState

private suspend fun validateSerialField(
    deviceViewState: State<DeviceForm.State>,
    serialTextFieldState: MutableState<TextFieldState?>,
) {
    val error = deviceViewState.value.serial.error
    serialTextFieldState.value = error?.let { TextFieldState.Error(it) }
}
