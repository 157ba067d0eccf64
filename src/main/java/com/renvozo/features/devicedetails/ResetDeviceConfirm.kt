/*
 * Click handler that launches the reset request for this device id in the model's scope.
 */
package com.renvozo.features.devicedetails

import kotlinx.coroutines.launch

internal class ResetDeviceConfirm(
    private val model: DeviceDetailsViewModel,
    private val id: Int
) : () -> Unit {
    override fun invoke() {
        // invoke does not suspend, so the suspending request runs in a launched coroutine.
        model.scope.launch { ResetDeviceRequest(model, id).invoke() }
    }
}
