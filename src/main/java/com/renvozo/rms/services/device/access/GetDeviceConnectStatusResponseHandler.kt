/*
 * Maps each socket response onto the suspended caller: Completed, Error and Unresolved resume the
 * continuation with a Success carrying the content, an Error carrying the value, or Unresolved.
 */
package com.renvozo.rms.services.device.access

import com.renvozo.rms.services.device.access.response.DeviceReachabilityResponse
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.vpn.RMSSocketResult

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class GetDeviceConnectStatusResponseHandler(
    private val continuation: CancellableContinuation<RMSSocketResult<DeviceReachabilityResponse>>
) : (RMSSocketResponse<DeviceReachabilityResponse>) -> Unit {
    override fun invoke(response: RMSSocketResponse<DeviceReachabilityResponse>) {
        // Pending is not a final answer, so the continuation stays suspended until a later
        // Completed, Error or Unresolved response resumes it.
        when (response) {
            is RMSSocketResponse.Completed -> continuation.resume(RMSSocketResult.Success(response.content))
            is RMSSocketResponse.Error -> continuation.resume(RMSSocketResult.Error(response.value))
            is RMSSocketResponse.Unresolved -> continuation.resume(RMSSocketResult.Unresolved)
            is RMSSocketResponse.Pending -> Unit
        }
    }
}
