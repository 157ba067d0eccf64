/*
 * Shows an active SIM card's details in a modal. The factory draws the content, and the caller
 * supplies the close action.
 */
package com.renvozo.rms.composition.navigation.modals.device.sim_card_details

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

class DeviceSIMCardDetailsModal(
    private val sim: DeviceDetails.SIM.Active,
    private val factory: DeviceSIMCardDetailsModalFactory,
    private val onClose: () -> Unit
) : Modal {

    @Composable
    override fun Compose() {
        factory.Compose(sim, onClose)
    }
}
