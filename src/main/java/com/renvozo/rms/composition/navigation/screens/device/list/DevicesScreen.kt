/*
 * Shows the device list as a Screen: a DevicesViewModel resolved from the injected Koin scope is
 * passed to the factory for rendering.
 */
package com.renvozo.rms.composition.navigation.screens.device.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.core.scope.Scope

class DevicesScreen(
    private val scope: Scope,
    private val factory: DevicesScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        val viewModel = getNavViewModel<DevicesViewModel>(scope)
        // Called on each composition, before the factory receives the view model.
        viewModel.attachLifecycle()
        factory.Compose(viewModel)
    }
}
