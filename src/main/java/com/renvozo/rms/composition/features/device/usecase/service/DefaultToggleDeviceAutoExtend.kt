/*
 * Switches automatic credit extension on or off for one device by sending a credit-usage update
 * through the socket-based credits service. The outcome reaches the caller through a callback
 * rather than a return value. Socket responses and transport errors arrive on separate handlers,
 * and both are mapped onto the use case's Success or Error response.
 */
package com.renvozo.rms.composition.features.device.usecase.service

import com.renvozo.features.manage_services.usecase.ToggleDeviceAutoExtend
import com.renvozo.rms.services.device.credits.DeviceCreditsService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

class DefaultToggleDeviceAutoExtend(
    private val deviceCreditsService: DeviceCreditsService
) : ToggleDeviceAutoExtend {
    override suspend fun invoke(
        id: Int,
        enabled: Boolean,
        onResponse: (ToggleDeviceAutoExtend.Response) -> Unit
    ) {
        // Pending responses are ignored, so the caller hears back only when the request completes,
        // fails, stays unresolved or raises an error.
        deviceCreditsService.updateDevicesCreditUsage(
            onResponse = {
                when (it) {
                    is RMSSocketResponse.Completed -> onResponse(ToggleDeviceAutoExtend.Response.Success)
                    is RMSSocketResponse.Error -> onResponse(
                        ToggleDeviceAutoExtend.Response.Error(
                            message = it.value
                        )
                    )

                    is RMSSocketResponse.Unresolved -> onResponse(ToggleDeviceAutoExtend.Response.Error())
                    is RMSSocketResponse.Pending -> {}
                }
            },
            onError = {
                val message = when(it) {
                    is RMSSocketError.InsufficientPermissions ->
                        "You don't have permission to perform this action!"
                    else -> null
                }

                onResponse(
                    ToggleDeviceAutoExtend.Response.Error(
                        message = message
                    )
                )
            },
            builder = {
                add(id) {
                    // The builder adds a single entry for id, and its only change is the
                    // autoExtendCredit flag.
                    autoExtendCredit(enabled)
                }
            }
        )
    }
}
