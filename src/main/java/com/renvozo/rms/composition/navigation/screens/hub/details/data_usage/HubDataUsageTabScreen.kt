/*
 * Renders the hub data-usage tab as a Screen. It takes a DataUsageViewModel from the Koin scope,
 * tells it when the screen starts and stops, then hands it to the injected factory, which draws
 * the tab content.
 */
package com.renvozo.rms.composition.navigation.screens.hub.details.data_usage

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.vpnhubs.details.data_usage.DataUsageViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.core.scope.Scope

class HubDataUsageTabScreen(
    private val scope: Scope,
    private val factory: HubDataUsageTabScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        val navViewModel: DataUsageViewModel = getNavViewModel(scope)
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
