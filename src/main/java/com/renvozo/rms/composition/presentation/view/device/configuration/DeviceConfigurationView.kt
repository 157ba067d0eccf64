package com.renvozo.rms.composition.presentation.view.device.configuration

import androidx.compose.runtime.Composable
import com.renvozo.features.deviceconfiguration.DeviceConfigurationViewModel

/**
 * Device configuration view
 */
@Composable
fun DeviceConfigurationView(model: DeviceConfigurationViewModel) {

}
