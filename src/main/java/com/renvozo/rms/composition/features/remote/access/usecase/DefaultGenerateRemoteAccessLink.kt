/*
 * Starts a remote connection session for an access configuration and turns the reply into a link
 * delivered through a callback. The request carries the access id and duration, and adds
 * credentials only when authentication is supplied. The socket response and any transport error
 * are then mapped to GenerateRemoteAccessLink.Result, and Pending responses are ignored.
 */
package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.remote.access.links.usecase.GenerateRemoteAccessLink
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

internal class DefaultGenerateRemoteAccessLink(
    private val service: DeviceAccessService
) : GenerateRemoteAccessLink {

    /**
     * A null authentication leaves the builder empty, so the session is requested without
     * credentials. durationInSeconds is passed unchanged as duration. Among onError cases, only
     * InsufficientPermissions gets a fixed message; all others give a null message.
     */
    override suspend fun invoke(
        accessId: Int,
        durationInSeconds: Int,
        authentication: GenerateRemoteAccessLink.Authentication?,
        onCompletion: (GenerateRemoteAccessLink.Result) -> Unit
    ) =
        service.startConnectionSession(
            accessId = accessId,
            duration = durationInSeconds,
            builder = {
                authentication?.let { authentication(it.username, it.password) }
            },
            onResponse = { response ->
                when (response) {
                    is RMSSocketResponse.Completed -> {
                        onCompletion(
                            GenerateRemoteAccessLink.Result.Success(
                                "https://" + response.content.link,
                                response.content.link
                            )
                        )
                    }

                    is RMSSocketResponse.Error -> {
                        // The error response's value becomes the Error content as is.
                        onCompletion(GenerateRemoteAccessLink.Result.Error(response.value))
                    }

                    is RMSSocketResponse.Unresolved -> {
                        // Unresolved yields an Error built with its default arguments.
                        onCompletion(GenerateRemoteAccessLink.Result.Error())
                    }

                    is RMSSocketResponse.Pending -> Unit
                }
            },
            onError = { error ->
                onCompletion(
                    GenerateRemoteAccessLink.Result.Error(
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
