/*
 * Handles a reset result. It first clears loading, then either leaves the screen and reports the
 * deletion, or schedules the error pop-up.
 */
package com.renvozo.features.devicedetails

import com.renvozo.rms.features.common.domain.usecase.device.actions.ResetDevices
import kotlinx.coroutines.launch

internal class ResetDeviceResponseHandler(
    private val model: DeviceDetailsViewModel
) : (ResetDevices.Response) -> Unit {
    override fun invoke(response: ResetDevices.Response) {
        model._isLoading.value = false
        when (response) {
            is ResetDevices.Response.Success -> {
                // The model navigates back before onDeleted gets the response message, or a
                // default text when that message is null.
                model.onNavigateBack()
                model.onDeleted(response.message ?: "Device was removed successfully.")
            }

            is ResetDevices.Response.Error -> {
                // invoke does not suspend, so showing the pop-up is launched in the model's scope.
                model.scope.launch { ResetDeviceErrorRetry(model, response).invoke() }
            }
        }
    }
}
