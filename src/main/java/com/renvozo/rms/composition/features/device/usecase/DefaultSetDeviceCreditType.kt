/*
 * Updates a device's credit settings through DeviceCreditsService and reports the outcome to the
 * caller's onResult callback. The builder adds one entry for the given device. Socket responses
 * and socket errors arrive on separate callbacks, and both are turned into
 * SetDeviceCreditType.Result values. A Pending response is ignored, so onResult runs only for a
 * completed, error or unresolved response, or on the error callback.
 */
package com.renvozo.rms.composition.features.device.usecase

import com.renvozo.rms.features.common.domain.usecase.device.actions.SetDeviceCreditType
import com.renvozo.rms.services.device.credits.DeviceCreditsService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse

internal class DefaultSetDeviceCreditType(
    private val service: DeviceCreditsService,
) : SetDeviceCreditType {

    /**
     * The function returns whatever updateDevicesCreditUsage returns, while the actual outcome
     * reaches the caller only through onResult.
     */
    override suspend operator fun invoke(
        deviceId: Int,
        creditTypeId: Int,
        onResult: (SetDeviceCreditType.Result) -> Unit,
    ) = service.updateDevicesCreditUsage(
        onResponse = {
            when (it) {
                is RMSSocketResponse.Completed<SimpleCompletedSocketResponse> -> onResult(
                    SetDeviceCreditType.Result.Success(it.content.message),
                )
                is RMSSocketResponse.Error -> onResult(
                    SetDeviceCreditType.Result.Error(it.value),
                )
                is RMSSocketResponse.Unresolved -> onResult(SetDeviceCreditType.Result.Error())
                is RMSSocketResponse.Pending -> {}
            }
        },
        onError = {
            when (it) {
                is RMSSocketError.InsufficientPermissions -> onResult(
                    SetDeviceCreditType.Result.Error("You don't have permission to perform this action!"),
                )
                else -> onResult(SetDeviceCreditType.Result.Error())
            }
        },
        builder = {
            add(deviceId) {
                creditTypeId(creditTypeId)
                // Credit usage is always switched on along with the new type, so choosing a type
                // also enables credits for the device.
                creditEnabled(true)
            }
        },
    )
}
