/*
 * Asks the logs service to delete the logs of the given device ids and reports the outcome through
 * the callback. Once the suspended service call returns, the callback runs exactly once.
 */
package com.renvozo.rms.composition.features.device.usecase.action

import com.renvozo.rms.features.common.domain.usecase.device.actions.ResetDevices
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.logs.DeviceLogsService

class DefaultResetDevices(private val service: DeviceLogsService) : ResetDevices {

    override suspend fun invoke(
        ids: List<Int>,
        onResponse: (ResetDevices.Response) -> Unit
    ) {
        val result = service.deleteLogsOfDevices(ids)

        when (result) {
            is RMSResult.Success -> {
                onResponse(ResetDevices.Response.Success())
            }
            is RMSResult.InsufficientPermissions -> {

                // A permission failure is the only failure that gets a message of its own.
                onResponse(ResetDevices.Response.Error("You don't have permission to delete devices!"))
            }
            else -> {
                // Every other non-success result becomes an Error built from the response's
                // default arguments.
                onResponse(ResetDevices.Response.Error())
            }
        }
    }

}
