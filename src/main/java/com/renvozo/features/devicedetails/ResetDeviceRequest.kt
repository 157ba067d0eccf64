/*
 * Starts a device reset by raising the loading flag and resetting a one-element id list.
 */
package com.renvozo.features.devicedetails

internal class ResetDeviceRequest(
    private val model: DeviceDetailsViewModel,
    private val id: Int
) {
    suspend operator fun invoke() {
        // ResetDeviceResponseHandler clears this flag when it receives the response.
        model._isLoading.value = true
        model.resetDevices(listOf(id), ResetDeviceResponseHandler(model))
    }
}
