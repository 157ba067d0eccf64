package com.renvozo.rms.composition.navigation.screens.hub.details.routes

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.vpnhubs.details.routes.RoutesViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.core.scope.Scope

/**
 * The routes tab of the hub details screen.
 */
class HubRoutesTabScreen(
    private val scope: Scope,
    private val factory: HubRoutesTabScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        val navViewModel: RoutesViewModel = getNavViewModel(scope)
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
