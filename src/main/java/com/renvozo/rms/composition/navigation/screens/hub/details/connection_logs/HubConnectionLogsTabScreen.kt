package com.renvozo.rms.composition.navigation.screens.hub.details.connection_logs

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.vpnhubs.details.connection_logs.ConnectionLogsViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.core.scope.Scope

/**
 * The connection logs tab of the hub details screen.
 */
class HubConnectionLogsTabScreen(
    private val scope: Scope,
    private val factory: HubConnectionLogsTabScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        val navViewModel: ConnectionLogsViewModel = getNavViewModel(scope)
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
