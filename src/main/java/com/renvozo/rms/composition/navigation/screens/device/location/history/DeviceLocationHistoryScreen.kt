/*
 * Shows the device location history screen by resolving a DeviceLocationHistoryViewModel from the
 * given Koin scope and passing it to an injected factory that renders it. The view model is wired
 * up first: the hosting lifecycle's ON_START calls onAppear and ON_STOP calls onDisappear.
 */
package com.renvozo.rms.composition.navigation.screens.device.location.history

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.renvozo.feature.Screen
import com.renvozo.features.devicelocation.history.DeviceLocationHistoryViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver

import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

/**
 * Mirrors DeviceLocationScreen with the history view model and factory; the scope supplies the
 * view model instance and the factory the layout.
 */
class DeviceLocationHistoryScreen(
    private val scope: Scope,
    private val factory: DeviceLocationHistoryScreenFactory,
) : Screen {
    @Composable
    override fun Compose() {
        factory.Compose(
            viewModel = getViewModel<DeviceLocationHistoryViewModel>(scope = scope).apply {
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
