package com.renvozo.rms.composition.navigation.screens.device.details

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.devicedetails.DeviceDetailsViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class DeviceDetailsScreen(
    private val scope: Scope,
    private val info: DeviceInfo,
    private val factory: DeviceDetailsScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        // The view model definition takes the DeviceInfo as its parameter.
        val viewModel = getViewModel<DeviceDetailsViewModel>(
            scope = scope,
            parameters = { parametersOf(info) },
        )
        viewModel.attachLifecycle()
        factory.Compose(viewModel)
    }
}
