package com.renvozo.rms.composition.navigation.screens.device.vpn_configuration

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.devicevpnconfiguration.DeviceVPNConfigurationViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

/**
 * Resolves the view model from the flow's Koin scope and hands it to the factory that draws it.
 */
class DeviceVPNConfigurationScreen(
    private val scope: Scope,
    private val factory: DeviceVPNConfigurationScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        val viewModel = getViewModel<DeviceVPNConfigurationViewModel>(scope = scope)
        viewModel.attachLifecycle()

        factory.Compose(viewModel)
    }
}
