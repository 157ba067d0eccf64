/*
 * Shows the device location screen by resolving a DeviceLocationViewModel from the given Koin
 * scope and passing it to an injected factory that draws the UI. Before the handoff, a lifecycle
 * observer is registered on the view model so that the start and stop of the hosting lifecycle
 * become onAppear and onDisappear calls.
 */
package com.renvozo.rms.composition.navigation.screens.device.location

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.renvozo.feature.Screen
import com.renvozo.features.devicelocation.DeviceLocationViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver

import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

/**
 * Holds no layout of its own: the scope decides which view model instance is used and the factory
 * decides how it is rendered.
 */
class DeviceLocationScreen(
    private val scope: Scope,
    private val factory: DeviceLocationScreenFactory,
) : Screen {
    @Composable
    override fun Compose() {
        factory.Compose(
            viewModel = getViewModel<DeviceLocationViewModel>(scope = scope).apply {
                // Forward start/stop lifecycle events to the view model
                registerLifecycleObserver(
                    LifecycleEventObserver { _, event ->
                        when (event) {
                            Lifecycle.Event.ON_START -> onAppear()
                            Lifecycle.Event.ON_STOP -> onDisappear()
                            else -> {}
                        }
                    },
                )
            },
        )
    }
}
