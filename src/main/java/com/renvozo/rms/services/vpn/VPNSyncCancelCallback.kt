/*
 * Cancellation handler that closes the given socket only when the failure is a
 * CancellationException, and ignores every other throwable.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.socket.RMSSocket
import java.util.concurrent.CancellationException

internal class VPNSyncCancelCallback(
    private val socket: RMSSocket
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e is CancellationException)
            socket.close()
    }
}
