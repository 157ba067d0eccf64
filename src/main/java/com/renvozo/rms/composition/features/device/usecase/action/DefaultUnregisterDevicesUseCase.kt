/*
 * Unregisters devices by passing their ids to the device service's delete call and turning its
 * results into the use case's own response type. Socket responses arrive through onResponse and
 * errors through onError. Both paths are mapped into the single caller callback.
 */
package com.renvozo.rms.composition.features.device.usecase.action

import com.renvozo.rms.features.common.domain.usecase.device.actions.UnregisterDevices
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

class DefaultUnregisterDevicesUseCase(private val deviceService: DeviceService) : UnregisterDevices {

    override suspend fun invoke(ids: List<Int>, onResponse: (UnregisterDevices.Response) -> Unit) {
        // Converting to a set drops repeated ids, so [3, 3, 5] is sent as {3, 5}.
        deviceService.deleteDevices(
            deviceIds = ids.toSet(),
            onResponse = { response ->
                when (response) {
                    is RMSSocketResponse.Completed -> {
                        // The success carries the message from the completed response's content.
                        onResponse(UnregisterDevices.Response.Success(message = response.content.message))
                    }
                    is RMSSocketResponse.Error -> {
                        onResponse(UnregisterDevices.Response.Error(message = response.value))
                    }
                    // Progress updates carry no outcome, so they are not reported.
                    is RMSSocketResponse.Pending -> {}
                    is RMSSocketResponse.Unresolved -> {
                        // An unresolved response is reported as a generic error built from the
                        // response's default arguments.
                        onResponse(UnregisterDevices.Response.Error())
                    }
                }
            },
            onError = { error ->
                when (error) {
                    is RMSSocketError.InsufficientPermissions -> onResponse(
                        UnregisterDevices.Response.InsufficientPermissions(
                            message = "You don't have permission to delete devices!"
                        )
                    )
                    else -> {
                        // Any other socket error becomes a generic error. Only a permission error
                        // gets the separate InsufficientPermissions response.
                        onResponse(UnregisterDevices.Response.Error())
                    }
                }
            }
        )
    }

}
