/*
 * Shows the device events screen. It resolves a DeviceEventsViewModel from the given Koin scope
 * and hooks it to the lifecycle, then hands it to the injected factory, which draws the content.
 */
package com.renvozo.rms.composition.navigation.screens.device.events

import androidx.compose.runtime.Composable

import com.renvozo.feature.Screen
import com.renvozo.features.deviceevents.DeviceEventsViewModel
import com.renvozo.viewmodel.attachLifecycle

import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class DeviceEventsScreen(
    private val scope: Scope,
    private val factory: DeviceEventsScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        // The model is looked up in the injected scope rather than in the global Koin context.
        val viewModel = getViewModel<DeviceEventsViewModel>(scope = scope)

        // Forwards ON_START / ON_STOP to onAppear / onDisappear
        viewModel.attachLifecycle()

        factory.Compose(viewModel)
    }
}
