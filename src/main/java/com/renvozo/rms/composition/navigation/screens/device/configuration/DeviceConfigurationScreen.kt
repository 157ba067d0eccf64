/*
 * Does the same as the CLI screen, but for device configuration: it resolves a
 * DeviceConfigurationViewModel from the given Koin scope and passes it to the factory to draw.
 */
package com.renvozo.rms.composition.navigation.screens.device.configuration

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.deviceconfiguration.DeviceConfigurationViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class DeviceConfigurationScreen(
    private val scope: Scope,
    private val factory: DeviceConfigurationScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        // Looked up in the scope passed to the constructor rather than in the global Koin context.
        val viewModel = getViewModel<DeviceConfigurationViewModel>(scope = scope)
        viewModel.attachLifecycle()

        factory.Compose(viewModel)
    }
}
