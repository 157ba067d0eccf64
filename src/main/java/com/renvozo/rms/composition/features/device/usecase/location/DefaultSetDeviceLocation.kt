/*
 * Sets or clears a device's location with one batched device-information update, then maps the
 * service result to a SetDeviceLocation response.
 */
package com.renvozo.rms.composition.features.device.usecase.location

import com.renvozo.rms.features.common.domain.model.LatLng
import com.renvozo.rms.features.common.domain.usecase.device.SetDeviceLocation
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService

class DefaultSetDeviceLocation(private val deviceService: DeviceService) : SetDeviceLocation {
    override suspend fun invoke(deviceId: Int, latLng: LatLng?): SetDeviceLocation.Response {
        val result = deviceService.updateDevicesInformation {
            add(deviceId) {
                // A null latLng clears the stored location instead of updating it.
                if (latLng != null) {
                    updateLocation(latLng.latitude, latLng.longitude)
                } else {
                    clearLocation()
                }
            }
        }

        // Only a Success result counts as success; any other non-permission failure returns a
        // default Error.
        return when (result) {
            is RMSResult.Success -> SetDeviceLocation.Response.Success
            is RMSResult.InsufficientPermissions -> SetDeviceLocation.Response.Error("You don't have permission to update devices!")
            else -> SetDeviceLocation.Response.Error()
        }
    }
}
