package com.renvozo.rms.composition.navigation.screens.device.update_firmware

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.updatedevicefirmware.UpdateDeviceFirmwareViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

/**
 * Resolves the view model from the flow's Koin scope and hands it to the factory that draws it.
 */
class UpdateDeviceFirmwareScreen(
    private val scope: Scope,
    private val factory: UpdateDeviceFirmwareScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        val viewModel = getViewModel<UpdateDeviceFirmwareViewModel>(scope = scope)
        viewModel.attachLifecycle()

        factory.Compose(viewModel)
    }
}
