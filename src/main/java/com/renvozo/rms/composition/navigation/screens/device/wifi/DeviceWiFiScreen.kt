package com.renvozo.rms.composition.navigation.screens.device.wifi

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.devicewifi.DeviceWiFiViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class DeviceWiFiScreen(
    private val scope: Scope,
    private val factory: DeviceWiFiScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        val viewModel = getViewModel<DeviceWiFiViewModel>(scope = scope)
        viewModel.attachLifecycle()
        factory.Compose(viewModel)
    }
}
