/*
 * Turns one device's credit-usage flag on or off by sending an update through
 * DeviceCreditsService, and turns the socket callbacks into ToggleDeviceService responses.
 * Completed becomes Success, server errors keep their text, and unresolved or failed requests
 * become errors that carry a message only when permissions are missing.
 */
package com.renvozo.rms.composition.features.device.usecase.service

import com.renvozo.features.manage_services.usecase.ToggleDeviceService
import com.renvozo.rms.services.device.credits.DeviceCreditsService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

class DefaultToggleDeviceService(
    private val deviceCreditsService: DeviceCreditsService
) : ToggleDeviceService {

    /**
     * Results reach the caller only through onResponse, and Pending updates are dropped, so the
     * caller hears nothing until a terminal response or an error.
     */
    override suspend fun invoke(id: Int, enabled: Boolean, onResponse: (ToggleDeviceService.Response) -> Unit) {
        deviceCreditsService.updateDevicesCreditUsage(
            onResponse = {
                when(it) {
                    is RMSSocketResponse.Completed -> {
                        onResponse(ToggleDeviceService.Response.Success)
                    }

                    is RMSSocketResponse.Error -> {
                        onResponse(ToggleDeviceService.Response.Error(it.value))
                    }

                    is RMSSocketResponse.Unresolved -> {
                        // Unresolved carries no detail, so the error has a null message.
                        onResponse(ToggleDeviceService.Response.Error(null))
                    }

                    is RMSSocketResponse.Pending -> {}
                }
            },
            onError = {
                onResponse(
                    ToggleDeviceService.Response.Error(
                        when (it) {
                            is RMSSocketError.InsufficientPermissions -> {
                                "You don't have permission to perform this action!"
                            }
                            else -> null
                        }
                    )
                )
            },
            builder = {
                add(id) {
                    // The batch holds only this id, with its flag set to the requested enabled
                    // value.
                    creditEnabled(enabled)
                }
            }
        )
    }

}
