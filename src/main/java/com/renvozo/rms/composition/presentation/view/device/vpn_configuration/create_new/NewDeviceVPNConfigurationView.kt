/*
 * Declares a composable that takes a CreateNewDeviceVPNConfigurationViewModel and emits no UI
 * elements.
 */
package com.renvozo.rms.composition.presentation.view.device.vpn_configuration.create_new

import androidx.compose.runtime.Composable
import com.renvozo.features.newdevicevpnconfiguration.CreateNewDeviceVPNConfigurationViewModel

@Composable
fun CreateNewDeviceVPNConfigurationView(model: CreateNewDeviceVPNConfigurationViewModel) {
}
