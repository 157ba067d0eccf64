/*
 * Declares a composable that takes a DevicePasswordManagerViewModel and whose body emits no UI
 * elements.
 */
package com.renvozo.rms.composition.presentation.view.device.password.manager

import androidx.compose.runtime.Composable

import com.renvozo.features.devicepasswordmanager.DevicePasswordManagerViewModel

@Composable
fun DevicePasswordManagerView(model: DevicePasswordManagerViewModel) {

}
