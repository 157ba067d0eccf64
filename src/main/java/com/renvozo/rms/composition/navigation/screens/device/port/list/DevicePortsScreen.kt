/*
 * Composes the device ports screen: takes its view model from the given Koin scope, links it to
 * the lifecycle, then hands all drawing to the factory.
 */
package com.renvozo.rms.composition.navigation.screens.device.port.list

import androidx.compose.runtime.Composable

import com.renvozo.feature.Screen
import com.renvozo.features.deviceports.DevicePortsViewModel
import com.renvozo.viewmodel.attachLifecycle

import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class DevicePortsScreen(
    private val scope: Scope,
    private val factory: DevicePortsScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        val viewModel: DevicePortsViewModel = getViewModel(scope = scope)
        // Forwards ON_START / ON_STOP to onAppear / onDisappear
        viewModel.attachLifecycle()
        // Runs after attachLifecycle, so the factory's UI gets a view model that already receives
        // start and stop events.
        factory.Compose(viewModel)
    }
}
