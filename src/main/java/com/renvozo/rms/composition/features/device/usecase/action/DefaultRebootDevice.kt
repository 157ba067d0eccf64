/*
 * Reboots one device by asking the device actions service to run the REBOOT action on a set
 * holding just that id, then relays each outcome as a RebootDevice response. Unlike the export use
 * cases, a completed reply becomes a Success carrying the service's message instead of file
 * details.
 */
package com.renvozo.rms.composition.features.device.usecase.action

import com.renvozo.rms.features.common.domain.usecase.device.actions.RebootDevice
import com.renvozo.rms.services.device.actions.DeviceActionsService
import com.renvozo.rms.services.device.value.DeviceAction
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

internal class DefaultRebootDevice(
    private val deviceActionsService: DeviceActionsService
) : RebootDevice {
    override suspend fun invoke(
        id: Int,
        onResponse: (RebootDevice.Response) -> Unit
    ) {
        // Completed, Error and Pending each pass their payload through, and Unresolved becomes an
        // Error without one.
        deviceActionsService.executeActionForDevices(
            action = DeviceAction.REBOOT,
            deviceIds = setOf(id),
            onResponse = { response ->
                onResponse(
                    when (response) {
                        is RMSSocketResponse.Completed -> RebootDevice.Response.Success(response.content.message)
                        is RMSSocketResponse.Error -> RebootDevice.Response.Error(response.value)
                        is RMSSocketResponse.Pending -> RebootDevice.Response.Pending(response.value)
                        is RMSSocketResponse.Unresolved -> RebootDevice.Response.Error()
                    },
                )
            },
            onError = {
                if (it is RMSSocketError.InsufficientPermissions) {
                    // Lack of permission is reported with a fixed message so the caller can tell
                    // it apart from other failures, which fall back to a bare Error.
                    onResponse(
                        RebootDevice.Response.InsufficientPermissions(
                            "You don't have permission to perform this action!"
                        )
                    )
                } else {
                    onResponse(RebootDevice.Response.Error())
                }
            }
        )
    }
}
