/*
 * Asks the device access service whether the remote access configuration with the given id can be
 * reached, and turns the socket result into the use case's result; the class holds no state
 * between calls.
 */
package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.remote.access.core.domain.usecase.CheckRemoteAccessStatus
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult

internal class DefaultCheckRemoteAccessStatus(
    private val service: DeviceAccessService,
): CheckRemoteAccessStatus {
    override suspend fun invoke(id: Int): CheckRemoteAccessStatus.Result {
        // Success carries the accessible flag and service errors pass their error through. Only a
        // pre-channel permission failure gets a fixed message, and every other outcome is a bare
        // Error.
        return when(val result = service.getDeviceConnectStatus(id)) {
            is RMSSocketResult.Success -> CheckRemoteAccessStatus.Result.Success(result.data.accessible)
            is RMSSocketResult.Error -> CheckRemoteAccessStatus.Result.Error(result.error)
            is RMSSocketResult.PreChannelError -> when(result.error) {
                is RMSSocketError.InsufficientPermissions -> CheckRemoteAccessStatus.Result.Error("You don't have permission to perform this action!")
                else -> CheckRemoteAccessStatus.Result.Error()
            }
            else -> CheckRemoteAccessStatus.Result.Error()
        }
    }
}
