/*
 * Starts a firmware update for one device through the device actions service and passes every
 * socket response on to the caller, including pending progress. The builder describes the request
 * as a single entry made of the device id, the firmware file id and the keep-settings flag.
 * onResponse and onError translate socket results and errors into the use case's responses.
 */
package com.renvozo.rms.composition.features.device.usecase.action

import com.renvozo.rms.features.common.domain.usecase.device.actions.UpdateDeviceFirmware
import com.renvozo.rms.services.device.actions.DeviceActionsService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

class DefaultUpdateDeviceFirmware(private val deviceActionsService: DeviceActionsService) :
    UpdateDeviceFirmware {

    override suspend fun invoke(
        deviceId: Int,
        firmwareFileId: Int,
        keepSettings: Boolean,
        onResponse: (UpdateDeviceFirmware.Response) -> Unit,
    ) {
        deviceActionsService.updateFirmware(
            onResponse = {
                when (it) {
                    is RMSSocketResponse.Completed -> {
                        onResponse(UpdateDeviceFirmware.Response.Success(it.content.message))
                    }
                    is RMSSocketResponse.Pending -> {
                        // Pending text comes from the progress object when one is present,
                        // otherwise from the response's raw value. A progress whose text is null
                        // still yields null rather than falling back to the value.
                        onResponse(
                            UpdateDeviceFirmware.Response.Pending(
                                if (it.progress != null) it.progress?.text else it.value
                            )
                        )
                    }
                    is RMSSocketResponse.Error -> {
                        onResponse(UpdateDeviceFirmware.Response.Error(it.value))
                    }
                    is RMSSocketResponse.Unresolved -> {
                        // Unresolved responses, like non-permission errors in onError, end up as
                        // an Error without a message. Permission errors become an Error with a
                        // fixed message rather than a separate response type.
                        onResponse(UpdateDeviceFirmware.Response.Error())
                    }
                }
            },
            onError = {
                onResponse(
                    UpdateDeviceFirmware.Response.Error(
                        when (it) {
                            is RMSSocketError.InsufficientPermissions -> {
                                "You don't have permission to execute device actions!"
                            }
                            else -> null
                        }
                    )
                )
            },
            builder = {
                it.add(
                    deviceId = deviceId,
                    fileId = firmwareFileId,
                    keepSettings = keepSettings
                )
            }
        )
    }

}
