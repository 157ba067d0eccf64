/*
 * Declared as a fun interface, so callers can supply the configuration screen's composable content
 * as a lambda that takes its view model.
 */
package com.renvozo.rms.composition.navigation.screens.device.configuration

import androidx.compose.runtime.Composable
import com.renvozo.features.deviceconfiguration.DeviceConfigurationViewModel

fun interface DeviceConfigurationScreenFactory {
    @Composable
    fun Compose(viewModel: DeviceConfigurationViewModel)
}
