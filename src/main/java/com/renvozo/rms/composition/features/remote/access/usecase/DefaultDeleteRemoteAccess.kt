/*
 * Deletes one remote access configuration through the device access service and reports the
 * outcome through onResult. The id is wrapped in a one-element set because the service call takes
 * a set of configuration ids.
 */
package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.remote.access.core.domain.usecase.DeleteRemoteAccess
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

internal class DefaultDeleteRemoteAccess(
    private val service: DeviceAccessService
): DeleteRemoteAccess {
    override suspend fun invoke(
        id: Int,
        onResult: (DeleteRemoteAccess.Result) -> Unit
    ) {
        // Pending responses are ignored, so onResult only receives terminal outcomes. On a
        // transport error, only insufficient permissions gets a message, and any other error
        // reaches onResult as an Error with a null message.
        service.deleteDeviceRemoteAccessConfigurations(
            configIds = setOf(id),
            onResponse = { response ->
                when (response) {
                    is RMSSocketResponse.Completed -> onResult(DeleteRemoteAccess.Result.Success(response.content.message))
                    is RMSSocketResponse.Error -> onResult(DeleteRemoteAccess.Result.Error(response.value))
                    is RMSSocketResponse.Unresolved -> onResult(DeleteRemoteAccess.Result.Error())
                    is RMSSocketResponse.Pending -> Unit
                }
            },
            onError = { error ->
                val result = DeleteRemoteAccess.Result.Error(message = when(error) {
                        is RMSSocketError.InsufficientPermissions -> "You don't have permission to delete device remote access!"
                        else -> null
                    }
                )
                    onResult(result)
            }
        )
    }
}
