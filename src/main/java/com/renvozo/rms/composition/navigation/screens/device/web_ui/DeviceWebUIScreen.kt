package com.renvozo.rms.composition.navigation.screens.device.web_ui

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.device_web_ui.DeviceWebUIViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

/**
 * Resolves the view model from the flow's Koin scope and hands it to the factory that draws it.
 */
class DeviceWebUIScreen(
    private val scope: Scope,
    private val factory: DeviceWebUIScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        val viewModel = getViewModel<DeviceWebUIViewModel>(scope = scope)
        viewModel.attachLifecycle()

        factory.Compose(viewModel)
    }
}
