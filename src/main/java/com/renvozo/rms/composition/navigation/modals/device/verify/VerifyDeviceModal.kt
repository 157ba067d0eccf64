/*
 * Shows the device verification modal: Compose fetches a VerifyDeviceViewModel from Koin, ties it
 * to the lifecycle, then gives it to the injected factory, which renders it.
 */
package com.renvozo.rms.composition.navigation.modals.device.verify

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.verifydevice.VerifyDeviceConfig
import com.renvozo.features.verifydevice.VerifyDeviceViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

class VerifyDeviceModal(
    private val config: VerifyDeviceConfig,
    private val factory: VerifyDeviceModalFactory,
) : Modal {

    @Composable
    override fun Compose() {
        // Forwards onAppear/onDisappear on lifecycle start/stop
        val viewModel = getViewModel<VerifyDeviceViewModel> {
            // The stored config reaches the view model as a Koin injection parameter when the
            // instance is created.
            parametersOf(config)
        }.attachLifecycle()

        factory.Compose(
            viewModel = viewModel,
        )
    }
}
