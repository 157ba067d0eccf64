/*
 * Configures an error PopUp for a failed reset and uses ResetDeviceDismiss as its dismiss action.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.rms.features.common.domain.usecase.device.actions.ResetDevices

internal class ResetDeviceErrorPopUp(
    private val response: ResetDevices.Response,
    private val model: DeviceDetailsViewModel
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.ERROR
        // The cast requires an Error response, which is the only branch where
        // ResetDeviceResponseHandler builds this. A null message falls back to the default text.
        popUp.message =
            (response as ResetDevices.Response.Error).message
                ?: "Unable to reset device, please try again."
        popUp.onDismiss = ResetDeviceDismiss(model)
    }
}
