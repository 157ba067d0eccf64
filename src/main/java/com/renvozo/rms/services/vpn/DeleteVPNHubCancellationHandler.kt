/*
 * Closes the socket only when the guarded work ends by cancellation; a null or any other throwable
 * leaves the socket open.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.socket.RMSSocket
import java.util.concurrent.CancellationException

internal class DeleteVPNHubCancellationHandler(
    private val socket: RMSSocket
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // kotlinx coroutine cancellation exceptions are this same type, so coroutine cancellation
        // passes this check.
        if (e !is CancellationException) {
            return
        }
        socket.close()
    }
}
