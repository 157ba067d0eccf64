/*
 * Enables or disables monitoring for one device through the device service's socket-based
 * monitoring update, and reports back through a callback instead of returning a result. Completed
 * responses become Success, socket errors carry their text, and other failures produce an Error.
 */
package com.renvozo.rms.composition.features.device.usecase.service

import com.renvozo.features.manage_services.usecase.ToggleDeviceMonitoring
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

class DefaultToggleDeviceMonitoring(private val deviceService: DeviceService): ToggleDeviceMonitoring {
    override suspend fun invoke(
        id: Int,
        enabled: Boolean,
        onResponse: (ToggleDeviceMonitoring.Response) -> Unit
    ) {
        // Pending responses produce no callback. Transport errors give a message only for missing
        // permissions; otherwise the Error's message is null.
        deviceService.updateDevicesMonitoring(
            onResponse = {
                when (it) {
                    is RMSSocketResponse.Completed -> onResponse(ToggleDeviceMonitoring.Response.Success)
                    is RMSSocketResponse.Error -> onResponse(ToggleDeviceMonitoring.Response.Error(message = it.value))
                    is RMSSocketResponse.Unresolved -> onResponse(ToggleDeviceMonitoring.Response.Error())
                    is RMSSocketResponse.Pending -> {}
                }
            },
            onError = {
                val message = when(it) {
                    is RMSSocketError.InsufficientPermissions -> "You don't have permission to perform this action!"
                    else -> null
                }

                onResponse(
                    ToggleDeviceMonitoring.Response.Error(
                        message
                    )
                )
            },
            builder = {
                if (enabled) {
                    // The enabled flag picks between enableFor and disableFor, so exactly one of
                    // them is registered for this id on each call.
                    enableFor(deviceId = id)
                } else {
                    disableFor(deviceId = id)
                }
            }
        )
    }
}
