/*
 * Shows the device password manager screen: fetches its view model from the given Koin scope, ties
 * it to the lifecycle, then passes it to the injected factory, which draws the content.
 */
package com.renvozo.rms.composition.navigation.screens.device.password.manager

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.devicepasswordmanager.DevicePasswordManagerViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class DevicePasswordManagerScreen(
    private val scope: Scope,
    private val factory: DevicePasswordManagerScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        // The view model comes from the screen's own scope rather than the global one.
        val viewModel: DevicePasswordManagerViewModel = getViewModel(scope = scope)

        // Calls onAppear on lifecycle start and onDisappear on stop
        viewModel.attachLifecycle()

        factory.Compose(viewModel)
    }
}
