/*
 * Resumes the waiting coroutine with a PreChannelError that wraps the throwable, so a failure
 * before any response arrives reaches the caller as a result value, not as a thrown exception.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CreateQuickConnectVPNHubFailureHandler(
    private val continuation: CancellableContinuation<RMSSocketResult<SimpleCompletedSocketResponse>>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // A continuation resumed twice throws IllegalStateException, so this must not run after a
        // response has already resumed it.
        continuation.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(it)))
    }
}
