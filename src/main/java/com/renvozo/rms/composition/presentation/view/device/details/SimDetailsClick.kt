/*
 * Click handler that passes the SIM to its callback only when that SIM is Active.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

private class SimDetailsClick(
    private val sim: DeviceDetails.SIM,
    private val onSimCardDetails: (DeviceDetails.SIM.Active) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Any other SIM state makes the click a silent no-op.
        if(sim is DeviceDetails.SIM.Active) {
            onSimCardDetails(sim)
        }
    }

}
