/*
 * Error handler that resumes the waiting sync coroutine with a PreChannelError wrapping the thrown
 * cause. The failure reaches the caller as a result value, not an exception.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class VPNSyncErrorCallback(
    private val continuation: CancellableContinuation<RMSSocketResult<SimpleCompletedSocketResponse>>
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        continuation.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(cause)))
    }
}
