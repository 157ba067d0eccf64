/*
 * Resumes the waiting coroutine with a PreChannelError that wraps the throwable in
 * RMSSocketError.Exception, so the caller gets the failure as a result value rather than a thrown
 * exception.
 */
package com.renvozo.rms.services.device.access

import com.renvozo.rms.services.device.access.response.DeviceReachabilityResponse
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class GetDeviceConnectStatusErrorHandler(
    private val continuation: CancellableContinuation<RMSSocketResult<DeviceReachabilityResponse>>
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        continuation.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(cause)))
    }
}
