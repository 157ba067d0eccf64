/*
 * Asks the device actions service to export the events log of a single device and maps each reply
 * onto ExportDeviceEventsLog responses. The id is passed as a one-element set because the service
 * accepts several device ids at once. Replies arrive through two service callbacks, one for socket
 * responses and one for socket errors. Both forward their translated result to the same
 * onResponse.
 */
package com.renvozo.rms.composition.features.device.usecase.action

import com.renvozo.rms.features.common.domain.usecase.device.actions.ExportDeviceEventsLog
import com.renvozo.rms.services.device.actions.DeviceActionsService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

internal class DefaultExportDeviceEventsLog(
    private val service: DeviceActionsService
) : ExportDeviceEventsLog {
    override suspend fun invoke(
        deviceId: Int,
        onResponse: (ExportDeviceEventsLog.Response) -> Unit
    ) {
        // Pending and Error keep the value carried by the socket response, so progress or failure
        // detail reaches the caller. Completed is reduced to the file name and id.
        service.export(
            deviceIds = setOf(deviceId),
            type = DeviceActionsService.Export.EVENTS_LOG,
            onResponse = { response ->
                onResponse(
                    when (response) {
                        is RMSSocketResponse.Completed -> ExportDeviceEventsLog.Response.Success(
                            response.content.fileName,
                            response.content.fileId
                        )

                        is RMSSocketResponse.Error -> ExportDeviceEventsLog.Response.Error(
                            response.value
                        )

                        is RMSSocketResponse.Pending -> ExportDeviceEventsLog.Response.Pending(
                            response.value
                        )

                        is RMSSocketResponse.Unresolved -> ExportDeviceEventsLog.Response.Error()
                    }
                )
            },
            onError = {
                if (it is RMSSocketError.InsufficientPermissions) {
                    // Permission denial is reported with a fixed message rather than as a generic
                    // error.
                    onResponse(
                        ExportDeviceEventsLog.Response.InsufficientPermissions(
                            "You don't have permission to perform this action!"
                        )
                    )
                } else {
                    onResponse(ExportDeviceEventsLog.Response.Error())
                }
            }
        )
    }
}
