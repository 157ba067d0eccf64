/*
 * Renders the hub endpoints tab as a Screen. It takes an EndpointsViewModel from the Koin scope
 * and forwards lifecycle start and stop to it. The same instance then goes to the injected
 * factory, so the drawn content and the lifecycle calls share one model.
 */
package com.renvozo.rms.composition.navigation.screens.hub.details.endpoints

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.vpnhubs.details.endpoints.EndpointsViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.core.scope.Scope

class HubEndpointsTabScreen(
    private val scope: Scope,
    private val factory: HubEndpointsTabScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        val navViewModel: EndpointsViewModel = getNavViewModel(scope)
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
