package com.renvozo.rms.composition.navigation.screens.device.vpn_configuration.create_new

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.newdevicevpnconfiguration.CreateNewDeviceVPNConfigurationViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

/**
 * Resolves the view model from the flow's Koin scope and hands it to the factory that draws it.
 */
class CreateNewDeviceVPNConfigurationScreen(
    private val scope: Scope,
    private val factory: CreateNewDeviceVPNConfigurationScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        val viewModel = getViewModel<CreateNewDeviceVPNConfigurationViewModel>(scope = scope)
        viewModel.attachLifecycle()

        factory.Compose(viewModel)
    }
}
