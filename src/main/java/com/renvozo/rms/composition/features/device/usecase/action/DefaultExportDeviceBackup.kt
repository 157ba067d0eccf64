/*
 * Requests a backup export for one device from the device actions service and translates whatever
 * the service reports into the use case's own Response values. The single device id is wrapped in
 * a one-element set because the service takes a set of ids. Nothing is returned: results,
 * including progress and failure, are delivered only through onResponse.
 */
package com.renvozo.rms.composition.features.device.usecase.action

import com.renvozo.rms.features.common.domain.usecase.device.actions.ExportDeviceBackup
import com.renvozo.rms.services.device.actions.DeviceActionsService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

internal class DefaultExportDeviceBackup(
    private val service: DeviceActionsService
) : ExportDeviceBackup {
    override suspend fun invoke(
        deviceId: Int,
        onResponse: (ExportDeviceBackup.Response) -> Unit
    ) {
        // The when covers all four socket response kinds. Completed yields Success with the
        // exported file's name and id, and Unresolved falls back to an Error with no argument.
        service.export(
            deviceIds = setOf(deviceId),
            type = DeviceActionsService.Export.BACKUP,
            onResponse = { response ->
                onResponse(
                    when (response) {
                        is RMSSocketResponse.Completed -> ExportDeviceBackup.Response.Success(
                            response.content.fileName,
                            response.content.fileId
                        )

                        is RMSSocketResponse.Error -> ExportDeviceBackup.Response.Error(
                            response.value
                        )

                        is RMSSocketResponse.Pending -> ExportDeviceBackup.Response.Pending(
                            response.value
                        )

                        is RMSSocketResponse.Unresolved -> ExportDeviceBackup.Response.Error()
                    }
                )
            },
            onError = {
                if (it is RMSSocketError.InsufficientPermissions) {
                    // A permissions failure is the only error given its own response.
                    onResponse(
                        ExportDeviceBackup.Response.InsufficientPermissions(
                            "You don't have permission to perform this action!"
                        )
                    )
                } else {
                    // Every other socket error becomes an Error without a value.
                    onResponse(ExportDeviceBackup.Response.Error())
                }
            }
        )
    }
}
