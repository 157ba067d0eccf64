/*
 * Copies the password error from the current form state into the field state; a present error
 * becomes TextFieldState.Error, while a null error clears any shown error.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.renvozo.features.add_device.DeviceForm
import com.renvozo.rms.compose.components.textField.TextFieldState

private suspend fun validatePasswordField(
    deviceViewState: State<DeviceForm.State>,
    passwordTextFieldState: MutableState<TextFieldState?>,
) {
    val error = deviceViewState.value.password.error
    passwordTextFieldState.value = error?.let { TextFieldState.Error(it) }
}
