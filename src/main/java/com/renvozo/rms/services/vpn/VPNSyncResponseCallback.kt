/*
 * Maps each final socket response onto the waiting coroutine's result. Completed resumes it with
 * Success carrying the content, Error with Error carrying its value, and Unresolved with
 * Unresolved.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class VPNSyncResponseCallback(
    private val continuation: CancellableContinuation<RMSSocketResult<SimpleCompletedSocketResponse>>
) : (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit {
    override fun invoke(response: RMSSocketResponse<SimpleCompletedSocketResponse>) {
        when (response) {
            is RMSSocketResponse.Completed -> continuation.resume(RMSSocketResult.Success(response.content))
            is RMSSocketResponse.Error -> continuation.resume(RMSSocketResult.Error(response.value))
            is RMSSocketResponse.Unresolved -> continuation.resume(RMSSocketResult.Unresolved)
            is RMSSocketResponse.Pending -> {}
        }
    }
}
