/*
 * Saves a device's edited name through DeviceService and maps the RMSResult to an
 * EditField.Response; parentId plays no part.
 */
package com.renvozo.rms.composition.features.device.usecase

import com.renvozo.features.editfield.EditField
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService

class EditDeviceNameUseCase(
    private val deviceService: DeviceService
) : EditField {
    override suspend fun invoke(parentId: Int?, objectId: Int, newValue: String): EditField.Response {
        // A one-entry batch that changes only this device's name; newValue is sent unchanged.
        return when (val result = deviceService.updateDevicesInformation {
            add(objectId) {
                name(newValue)
            }
        }) {
            is RMSResult.Success -> {
                // Success echoes the sent name rather than a value returned by the service.
                EditField.Response.Success(newValue)
            }

            is RMSResult.InsufficientPermissions -> {
                // Only this case carries a message; all other non-success results fall to the bare
                // Error below.
                EditField.Response.Error("You don't have permission to update devices!")
            }

            else -> {
                EditField.Response.Error()
            }
        }
    }
}
