/*
 * Saves a device's edited description through DeviceService and converts the RMSResult into an
 * EditField.Response; parentId is never read.
 */
package com.renvozo.rms.composition.features.device.usecase

import com.renvozo.features.editfield.EditField
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService

class EditDeviceDescriptionUseCase(
    private val deviceService: DeviceService
) : EditField {
    override suspend fun invoke(parentId: Int?, objectId: Int, newValue: String): EditField.Response {
        // Sends a one-entry batch that changes only this device's description; newValue goes
        // through as given.
        return when (val result = deviceService.updateDevicesInformation {
            add(objectId) {
                description(newValue)
            }
        }) {
            is RMSResult.Success -> {
                // On success the field gets back the value that was sent, not one read from the
                // service.
                EditField.Response.Success(newValue)
            }
            is RMSResult.InsufficientPermissions -> {
                EditField.Response.Error("You don't have permission to update devices!")
            }
            else -> {
                // Every other result gives an Error with no message argument.
                EditField.Response.Error()
            }
        }
    }
}
