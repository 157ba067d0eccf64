/*
 * Copies the IMEI error from the current form state into the field state; a present error becomes
 * TextFieldState.Error, while null clears any shown error.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.renvozo.features.add_device.DeviceForm
import com.renvozo.rms.compose.components.textField.TextFieldState

private suspend fun validateImeiField(
    deviceViewState: State<DeviceForm.State>,
    imeiTextFieldState: MutableState<TextFieldState?>,
) {
    val error = deviceViewState.value.imei.error
    imeiTextFieldState.value = error?.let { TextFieldState.Error(it) }
}
