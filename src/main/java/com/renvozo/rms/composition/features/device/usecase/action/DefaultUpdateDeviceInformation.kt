/*
 * Requests fresh metrics for a single device by running the UPDATE_METRICS_DATA action through the
 * device actions service. Each socket response is passed to the caller as a success, pending,
 * error or insufficient-permissions response.
 */
package com.renvozo.rms.composition.features.device.usecase.action

import com.renvozo.rms.features.common.domain.usecase.device.actions.UpdateDeviceInformation
import com.renvozo.rms.services.device.actions.DeviceActionsService
import com.renvozo.rms.services.device.value.DeviceAction
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

class DefaultUpdateDeviceInformation(private val deviceActionsService: DeviceActionsService) :
    UpdateDeviceInformation {

    override suspend fun invoke(id: Int, onResponse: (UpdateDeviceInformation.Response) -> Unit) {
        // The service takes a set of ids, so the single id is wrapped in a one-element set.
        deviceActionsService.executeActionForDevices(
            action = DeviceAction.UPDATE_METRICS_DATA,
            deviceIds = setOf(id),
            onResponse = {
                when (it) {
                    is RMSSocketResponse.Completed -> {
                        onResponse(UpdateDeviceInformation.Response.Success(it.content.message))
                    }
                    is RMSSocketResponse.Error -> {
                        onResponse(UpdateDeviceInformation.Response.Error(it.value))
                    }
                    is RMSSocketResponse.Pending -> {
                        // Unlike the firmware update, pending messages here use only the raw value
                        // and never look at a progress object.
                        onResponse(UpdateDeviceInformation.Response.Pending(it.value))
                    }
                    is RMSSocketResponse.Unresolved -> {
                        onResponse(UpdateDeviceInformation.Response.Error())
                    }
                }
            },
            onError = {
                when (it) {
                    is RMSSocketError.InsufficientPermissions -> {
                        // Permission errors get their own response type with a fixed message, so
                        // callers can tell them apart from generic failures.
                        onResponse(
                            UpdateDeviceInformation.Response.InsufficientPermissions(
                                "You don't have permission to perform this action!"
                            )
                        )
                    }
                    else -> {
                        // Every other socket error, like an unresolved response, becomes an Error
                        // built from its default arguments.
                        onResponse(UpdateDeviceInformation.Response.Error())
                    }
                }
            },
        )
    }

}
