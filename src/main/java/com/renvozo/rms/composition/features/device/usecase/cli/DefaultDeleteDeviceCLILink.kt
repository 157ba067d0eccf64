/*
 * Deletes one device access link by its id and reports the outcome through onCompletion as Success
 * or Error. Completed socket responses from deleteDeviceAccessLink give Success with the server's
 * message. Error and unresolved responses give Error, and pending ones are ignored. A socket
 * failure gives Error with a permission message only for InsufficientPermissions, and with a null
 * message otherwise.
 */
package com.renvozo.rms.composition.features.device.usecase.cli

import com.renvozo.features.device_cli.DeleteDeviceCLILink
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

class DefaultDeleteDeviceCLILink(
    private val deviceAccessService: DeviceAccessService
) : DeleteDeviceCLILink {
    override suspend operator fun invoke(
        id: Int,
        onCompletion: (DeleteDeviceCLILink.Result) -> Unit
    ) {
        // Unresolved counts as a failure here, not as a response to skip, so it ends the call with
        // Error(null).
        deviceAccessService.deleteDeviceAccessLink(
            accessLinkId = id,
            onResponse = { response ->
                when(response) {
                    is RMSSocketResponse.Completed -> onCompletion(
                        DeleteDeviceCLILink.Result.Success(response.content.message)
                    )
                    is RMSSocketResponse.Error -> onCompletion(
                        DeleteDeviceCLILink.Result.Error(response.value)
                    )
                    is RMSSocketResponse.Unresolved -> onCompletion(
                        DeleteDeviceCLILink.Result.Error(null)
                    )
                    is RMSSocketResponse.Pending -> {}
                }
            },
            onError = { rmsError ->
                onCompletion(
                    DeleteDeviceCLILink.Result.Error(
                        message = if(rmsError is RMSSocketError.InsufficientPermissions) "You don't have permission to perform this action!" else null
                    )
                )
            }
        )
    }
}
