/*
 * Requests a temporary web UI access link for a device, valid for the given number of seconds, and
 * maps the service callbacks to GenerateDeviceWebUILink responses. A completed response yields
 * both a link to open and the bare text to show. Error values pass through, while unresolved
 * responses and socket errors other than missing permissions give an error with no message.
 */
package com.renvozo.rms.composition.features.device.usecase.web_ui

import com.renvozo.features.device_web_ui.GenerateDeviceWebUILink
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

class DefaultGenerateDeviceWebUILink(
    private val deviceAccessService: DeviceAccessService
) : GenerateDeviceWebUILink {

    override suspend fun invoke(deviceId: Int, durationInSeconds: Int, onCompletion: (GenerateDeviceWebUILink.Response) -> Unit) {
        deviceAccessService.generateDeviceWebUILink(
            deviceId = deviceId,
            duration = durationInSeconds,
            onResponse = {
                when (it) {
                    is RMSSocketResponse.Completed -> onCompletion(
                        GenerateDeviceWebUILink.Response.Success(
                            link = "https://" + it.content.link,
                            visualLink = it.content.link
                        )
                    )

                    is RMSSocketResponse.Error -> onCompletion(
                        GenerateDeviceWebUILink.Response.Error(it.value)
                    )

                    is RMSSocketResponse.Unresolved -> onCompletion(
                        GenerateDeviceWebUILink.Response.Error(null)
                    )

                    // Progress only; the link comes with Completed.
                    is RMSSocketResponse.Pending -> {}
                }
            },
            onError = {
                onCompletion(
                    GenerateDeviceWebUILink.Response.Error(
                        when (it) {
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

}
