/*
 * Sets a device's tags through DeviceService.updateDevicesInformation and maps the returned
 * RMSResult to an UpdateDeviceTags.Response.
 */
package com.renvozo.rms.composition.features.device.usecase

import com.renvozo.features.devicedetails.UpdateDeviceTags
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.common.model.RMSResult

internal class DefaultUpdateDeviceTags(
    private val deviceService: DeviceService,
) : UpdateDeviceTags {

    override suspend operator fun invoke(
        deviceId: Int,
        tags: List<DeviceDetails.Tag>,
    ): UpdateDeviceTags.Response = deviceService.updateDevicesInformation {
        add(deviceId) {
            // Only tag ids are sent, collected into a set so repeated ids go out once; tags with
            // ids 3, 3 and 5 send {3, 5}.
            tagIds(tags.map { it.id }.toSet())
        }
    }.let {
        // Only Success and InsufficientPermissions are told apart, and any other result becomes a
        // generic Error with no message.
        when (it) {
            is RMSResult.Success -> UpdateDeviceTags.Response.Success
            is RMSResult.InsufficientPermissions -> UpdateDeviceTags.Response.InsufficientPermissions(
                "You don't have permission to perform this action!",
            )
            else -> UpdateDeviceTags.Response.Error()
        }
    }
}
