package com.renvozo.rms.composition.navigation.screens.device.data_usage

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.devicedatausage.DeviceDataUsageViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class DeviceDataUsageScreen(
    private val scope: Scope,
    private val factory: DeviceDataUsageScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        val viewModel = getViewModel<DeviceDataUsageViewModel>(scope = scope)
        viewModel.attachLifecycle()
        factory.Compose(viewModel)
    }
}
