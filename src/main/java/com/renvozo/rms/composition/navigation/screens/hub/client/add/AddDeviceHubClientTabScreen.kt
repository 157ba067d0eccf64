package com.renvozo.rms.composition.navigation.screens.hub.client.add

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.addhubclient.device.AddDeviceHubClientViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.core.scope.Scope

/**
 * The tab of the add hub client screen that adds an RMS device as a client.
 */
class AddDeviceHubClientTabScreen(
    private val scope: Scope,
    private val factory: AddDeviceHubClientTabScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        val navViewModel: AddDeviceHubClientViewModel = getNavViewModel(scope)
        registerLifecycleObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> navViewModel.onAppear()
                Lifecycle.Event.ON_STOP -> navViewModel.onDisappear()
                else -> Unit
            }
        })

        factory.Compose(navViewModel)
    }
}
