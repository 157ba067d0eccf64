/*
 * Starts a troubleshoot export for one device through the device actions service and converts the
 * service's callbacks into ExportDeviceTroubleshoot responses. The device id travels as a
 * single-element set, the shape the service expects. Socket responses and socket errors arrive
 * separately, but both paths end in one onResponse call per callback, so the caller handles a
 * single response type.
 */
package com.renvozo.rms.composition.features.device.usecase.action

import com.renvozo.rms.features.common.domain.usecase.device.actions.ExportDeviceTroubleshoot
import com.renvozo.rms.services.device.actions.DeviceActionsService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

internal class DefaultExportDeviceTroubleshoot(
    private val service: DeviceActionsService
) : ExportDeviceTroubleshoot {
    override suspend fun invoke(
        deviceId: Int,
        onResponse: (ExportDeviceTroubleshoot.Response) -> Unit
    ) {
        // Because the when is the argument to onResponse, it must be exhaustive. An Unresolved
        // response is mapped to an Error with no value.
        service.export(
            deviceIds = setOf(deviceId),
            type = DeviceActionsService.Export.TROUBLESHOOT,
            onResponse = { response ->
                onResponse(
                    when (response) {
                        is RMSSocketResponse.Completed -> ExportDeviceTroubleshoot.Response.Success(
                            response.content.fileName,
                            response.content.fileId
                        )

                        is RMSSocketResponse.Error -> ExportDeviceTroubleshoot.Response.Error(
                            response.value
                        )

                        is RMSSocketResponse.Pending -> ExportDeviceTroubleshoot.Response.Pending(
                            response.value
                        )

                        is RMSSocketResponse.Unresolved -> ExportDeviceTroubleshoot.Response.Error()
                    }
                )
            },
            onError = {
                if (it is RMSSocketError.InsufficientPermissions) {
                    onResponse(
                        ExportDeviceTroubleshoot.Response.InsufficientPermissions(
                            "You don't have permission to perform this action!"
                        )
                    )
                } else {
                    // Errors other than insufficient permissions lose their detail and become a
                    // bare Error.
                    onResponse(ExportDeviceTroubleshoot.Response.Error())
                }
            }
        )
    }
}
