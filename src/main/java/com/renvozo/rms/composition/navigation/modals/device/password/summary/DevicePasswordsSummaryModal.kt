/*
 * Shows the device passwords summary as a modal by handing its view model to an injected factory
 * that draws all of the content.
 */
package com.renvozo.rms.composition.navigation.modals.device.password.summary

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.devicepasswordssummary.DevicePasswordsSummaryViewModel

/**
 * The caller supplies both the factory and the view model, so the modal itself keeps no state.
 */
class DevicePasswordsSummaryModal(
    private val factory: DevicePasswordsSummaryModalFactory,
    private val viewModel: DevicePasswordsSummaryViewModel,
) : Modal {

    @Composable
    override fun Compose() {
        factory.Compose(viewModel)
    }
}
