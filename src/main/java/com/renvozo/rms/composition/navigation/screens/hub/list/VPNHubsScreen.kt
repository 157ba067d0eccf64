package com.renvozo.rms.composition.navigation.screens.hub.list

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.vpnhubs.list.VPNHubsViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.core.scope.Scope

/**
 * The VPN hubs tab of the main screen: resolves its view model from the scope and hands it to the factory.
 */
class VPNHubsScreen(
    private val scope: Scope,
    private val screenFactory: VPNHubsScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        val navViewModel: VPNHubsViewModel = getNavViewModel(scope)
        registerLifecycleObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> navViewModel.onAppear()
                Lifecycle.Event.ON_STOP -> navViewModel.onDisappear()
                else -> Unit
            }
        })

        screenFactory.Compose(navViewModel)
    }
}
