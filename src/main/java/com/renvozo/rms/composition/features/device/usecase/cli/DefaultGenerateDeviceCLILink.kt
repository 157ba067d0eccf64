package com.renvozo.rms.composition.features.device.usecase.cli

import com.renvozo.features.device_cli.GenerateDeviceCLILink
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

class DefaultGenerateDeviceCLILink(
    private val deviceAccessService: DeviceAccessService
) : GenerateDeviceCLILink {
    override suspend operator fun invoke(
        deviceId: Int,
        durationInSeconds: Int,
        onCompletion: (GenerateDeviceCLILink.Response) -> Unit
    ) {
        // durationInSeconds is passed on as duration with no conversion or range check. Unresolved
        // ends the call with Error(null), while Pending is ignored.
        deviceAccessService.generateDeviceCLILink(
            deviceId = deviceId,
            duration = durationInSeconds,
            onResponse = { response ->
                when(response) {
                    is RMSSocketResponse.Completed -> onCompletion(
                        GenerateDeviceCLILink.Response.Success(
                            link    = "https://${response.content.link}",
                            visualLink = response.content.link
                        )
                    )
                    is RMSSocketResponse.Error -> onCompletion(
                        GenerateDeviceCLILink.Response.Error(response.value)
                    )
                    is RMSSocketResponse.Unresolved -> onCompletion(
                        GenerateDeviceCLILink.Response.Error(null)
                    )
                    // Progress only; the link comes with Completed.
                    is RMSSocketResponse.Pending -> {}
                }
            },
            onError = { rmsError ->
                onCompletion(
                    GenerateDeviceCLILink.Response.Error(
                        message = if(rmsError is RMSSocketError.InsufficientPermissions) "You don't have permission to perform this action!" else null
                    )
                )
            }
        )
    }
}
