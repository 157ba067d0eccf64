/*
 * Follows the same flow for the alert list: gets a DeviceAlertsViewModel from the provided Koin
 * scope, attaches lifecycle forwarding, then lets the injected factory render it.
 */
package com.renvozo.rms.composition.navigation.screens.device.alert.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.devicealerts.DeviceAlertsViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class DeviceAlertsScreen(
    private val scope: Scope,
    private val factory: DeviceAlertsScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        // The view model comes from the passed scope, so whoever builds this screen decides which
        // definitions apply.
        val viewModel = getViewModel<DeviceAlertsViewModel>(scope = scope)
        // Forwards ON_START / ON_STOP to onAppear / onDisappear
        viewModel.attachLifecycle()
        factory.Compose(viewModel)
    }
}
