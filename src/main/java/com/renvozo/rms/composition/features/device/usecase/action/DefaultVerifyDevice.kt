/*
 * Sets a device's password through a device information update and reduces the service result to
 * Success or Error, with a specific message when permissions are lacking.
 */
package com.renvozo.rms.composition.features.device.usecase.action

import com.renvozo.rms.features.common.domain.usecase.device.actions.VerifyDevice
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.DeviceService

internal class DefaultVerifyDevice(private val service: DeviceService) : VerifyDevice {

    override suspend fun invoke(
        deviceId: Int,
        password: String,
    ): VerifyDevice.Response =
        when (val result = service.updateDevicesInformation({ add(deviceId) { password(password) } })) {
            is RMSResult.Success -> VerifyDevice.Response.Success
            is RMSResult.InsufficientPermissions -> VerifyDevice.Response.Error("You don't have permission to update devices!")
            else -> VerifyDevice.Response.Error()
        }
}
