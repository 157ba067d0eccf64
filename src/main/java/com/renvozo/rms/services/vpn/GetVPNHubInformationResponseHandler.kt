/*
 * Turns a hub information response into an RMSSocketResult and resumes the waiting coroutine with
 * it. A Completed response becomes Success with its content, an Error response becomes Error with
 * its value, and an Unresolved response becomes Unresolved.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.vpn.response.VPNHubInformationResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GetVPNHubInformationResponseHandler(
    private val continuation: CancellableContinuation<RMSSocketResult<VPNHubInformationResponse>>
) : (RMSSocketResponse<VPNHubInformationResponse>) -> Unit {
    override fun invoke(it: RMSSocketResponse<VPNHubInformationResponse>) {
        // Each branch returns right after resuming, because a second resume of the continuation
        // throws.
        if (it is RMSSocketResponse.Completed) {
            continuation.resume(RMSSocketResult.Success(it.content))
            return
        }
        if (it is RMSSocketResponse.Error) {
            continuation.resume(RMSSocketResult.Error(it.value))
            return
        }
        // Any other response kind returns without resuming, so the coroutine stays suspended until
        // another response or a cancellation arrives.
        if (it !is RMSSocketResponse.Unresolved) {
            return
        }
        continuation.resume(RMSSocketResult.Unresolved)
    }
}
