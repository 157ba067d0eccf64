/*
 * Runs a device backup upload through the device actions service and turns each socket callback
 * into an UploadDeviceBackup response passed to onResponse. Both the result callback and the error
 * callback end in onResponse, so the caller may see Pending updates before a final Success or
 * Error.
 */
package com.renvozo.rms.composition.features.device.usecase.action

import com.renvozo.rms.features.common.domain.usecase.device.actions.UploadDeviceBackup
import com.renvozo.rms.services.device.actions.DeviceActionsService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

internal class DefaultUploadDeviceBackup(
    private val deviceActionsService: DeviceActionsService
) : UploadDeviceBackup {
    override suspend fun invoke(
        deviceId: Int,
        backupFileId: Int,
        onResponse: (UploadDeviceBackup.Response) -> Unit
    ) {
        deviceActionsService.uploadBackup(
            onResponse = { result ->
                val response = when (result) {
                    is RMSSocketResponse.Completed -> UploadDeviceBackup.Response.Success(result.content.message)
                    is RMSSocketResponse.Pending -> UploadDeviceBackup.Response.Pending(if (result.progress != null) result.progress?.text else result.value)
                    is RMSSocketResponse.Error -> UploadDeviceBackup.Response.Error(result.value)
                    is RMSSocketResponse.Unresolved -> UploadDeviceBackup.Response.Error()
                }
                onResponse(response)
            },
            onError = { err ->
                val customMessage = when (err) {
                    is RMSSocketError.InsufficientPermissions -> "You don't have permission to execute device actions!"
                    else -> null
                }
                onResponse(UploadDeviceBackup.Response.Error(customMessage))
            }
        ) {
            // The request builder gets the device id and then the backup file id.
            it.add(deviceId, backupFileId)
        }
    }
}
