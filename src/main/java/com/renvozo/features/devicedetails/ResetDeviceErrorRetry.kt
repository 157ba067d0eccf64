/*
 * Suspending step that shows an error PopUp through the model's controller.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.rms.features.common.domain.usecase.device.actions.ResetDevices

internal class ResetDeviceErrorRetry(
    private val model: DeviceDetailsViewModel,
    private val response: ResetDevices.Response,
) {
    suspend operator fun invoke() {
        // ResetDeviceErrorPopUp configures the PopUp and takes its message from the stored
        // response.
        model.popUpController.show(PopUp(ResetDeviceErrorPopUp(response, model)))
    }
}
