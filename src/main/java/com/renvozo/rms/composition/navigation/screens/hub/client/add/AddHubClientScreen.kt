package com.renvozo.rms.composition.navigation.screens.hub.client.add

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.addhubclient.AddHubClientViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.core.scope.Scope

/**
 * The add hub client screen, whose tabs add an RMS user, an RMS device or a custom user.
 */
class AddHubClientScreen(
    private val scope: Scope,
    private val factory: AddHubClientScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        val navViewModel: AddHubClientViewModel = getNavViewModel(scope)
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
