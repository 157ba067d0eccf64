/*
 * Deletes one remote mobile device connection through the connection service. It hands the outcome
 * to a callback instead of returning it, and reduces the service result to success, a permission
 * error with a fixed message, or a generic error.
 */
package com.renvozo.rms.composition.features.remote.mobile_device.usecase

import com.renvozo.features.remote.mobile_device.core.domain.usecase.DeleteRemoteMobileDeviceConnection
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.mobileDevice.connection.MobileDeviceConnectionService

internal class DefaultDeleteRemoteMobileDeviceConnection(
    private val service: MobileDeviceConnectionService,
) : DeleteRemoteMobileDeviceConnection {

    override suspend operator fun invoke(
        id: Int,
        onResult: (DeleteRemoteMobileDeviceConnection.Result) -> Unit,
    ) {
        // The service call takes a set of connection ids, so the single id is sent as a
        // one-element set.
        service
            .deleteMobileDeviceConnections(connectionIds = setOf(id))
            .let { result ->
                val modalResult = when (result) {
                    is RMSResult.Success -> DeleteRemoteMobileDeviceConnection.Result.Success()
                    is RMSResult.InsufficientPermissions -> DeleteRemoteMobileDeviceConnection.Result.Error(
                        message = "You don't have permission to delete remote mobile device connections!",
                    )
                    else -> DeleteRemoteMobileDeviceConnection.Result.Error()
                }

                // The callback runs only after the suspending service call returns. If that call
                // throws, onResult is not reached.
                onResult(modalResult)
            }
    }
}
