/*
 * Error handler that resumes a waiting coroutine with a PreChannelError wrapping the thrown cause.
 * Socket failures therefore reach the caller as a result value rather than as an exception.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.response.VPNHubActiveSessionsResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class VPNHubSessionsErrorCallback(
    private val continuation: CancellableContinuation<RMSSocketResult<VPNHubActiveSessionsResponse>>
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        continuation.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(cause)))
    }
}
