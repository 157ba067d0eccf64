/*
 * Defines the composable hook that renders one active SIM's details with a caller-supplied close
 * action.
 */
package com.renvozo.rms.composition.navigation.modals.device.sim_card_details

import androidx.compose.runtime.Composable
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

interface DeviceSIMCardDetailsModalFactory {
    @Composable
    fun Compose(sim: DeviceDetails.SIM.Active, onClose: () -> Unit)
}
