/*
 * Shows the tab of remote mobile device access logs. On each composition it resolves the view
 * model within the injected Koin scope, passes it through attachLifecycle, and hands the result to
 * the factory.
 */
package com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.core.scope.Scope

class RemoteMobileDevicesAccessLogsTabScreen(
    private val scope: Scope,
    private val factory: RemoteMobileDevicesAccessLogsTabScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        // The view model is resolved from the current back stack entry of the nav controller
        val viewModel: RemoteMobileDeviceAccessLogsViewModel =
            getNavViewModel<RemoteMobileDeviceAccessLogsViewModel>(scope = scope).attachLifecycle()
        // The factory does all of the drawing. Another factory implementation can change the look
        // without touching how the view model is looked up.
        factory.Compose(viewModel)
    }
}
