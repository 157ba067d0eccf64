/*
 * Resumes the waiting coroutine with a PreChannelError that wraps the throwable, so a failure
 * before a response reaches the caller as a result value.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.response.VPNHubInformationResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GetVPNHubInformationFailureHandler(
    private val continuation: CancellableContinuation<RMSSocketResult<VPNHubInformationResponse>>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // A continuation resumed twice throws IllegalStateException, so this must not run after a
        // response has resumed it.
        continuation.resume(RMSSocketResult.PreChannelError(RMSSocketError.Exception(it)))
    }
}
