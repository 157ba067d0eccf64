/*
 * Deletes a remote access link through DeviceAccessService and reports the outcome to a
 * caller-supplied callback as a DeleteRemoteAccessLink.Result. Socket responses and transport
 * errors arrive on separate callbacks, and both are mapped into Success or Error; a Pending
 * response produces no callback.
 */
package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.remote.access.links.usecase.DeleteRemoteAccessLink
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

/**
 * In the onError path, only InsufficientPermissions gets a user-facing message; every other error
 * type yields an Error with a null message.
 */
internal class DefaultDeleteRemoteAccessLink(
    private val service: DeviceAccessService
) : DeleteRemoteAccessLink {

    /**
     * The function returns whatever deleteDeviceAccessLink returns, and the result reaches the
     * caller only through onCompletion, which is not called for a Pending response.
     */
    override suspend fun invoke(id: Int, onCompletion: (DeleteRemoteAccessLink.Result) -> Unit) =
        service.deleteDeviceAccessLink(
            accessLinkId = id,
            onResponse = { response ->
                when (response) {
                    is RMSSocketResponse.Completed -> {
                        // The message text from the completed response becomes the success
                        // payload.
                        onCompletion(DeleteRemoteAccessLink.Result.Success(response.content.message))
                    }

                    is RMSSocketResponse.Error -> {
                        // The error response's value is passed through unchanged as the error
                        // content.
                        onCompletion(DeleteRemoteAccessLink.Result.Error(response.value))
                    }

                    is RMSSocketResponse.Unresolved -> {
                        // Unresolved carries no value, so the Error is built with its default
                        // arguments.
                        onCompletion(DeleteRemoteAccessLink.Result.Error())
                    }

                    is RMSSocketResponse.Pending -> Unit
                }
            },
            onError = { error ->
                onCompletion(
                    DeleteRemoteAccessLink.Result.Error(
                        message = when (error) {
                            is RMSSocketError.InsufficientPermissions -> {
                                "You don't have permission to perform this action!"
                            }

                            else -> null
                        }
                    )
                )
            }
        )
}
