/*
 * Closes the RMSSocket it holds when invoked with a CancellationException; null or any other
 * throwable leaves it open.
 */
package com.renvozo.rms.services.device.access

import com.renvozo.rms.services.socket.RMSSocket

import java.util.concurrent.CancellationException

internal class GetDeviceConnectStatusCancellationCloser(
    private val socket: RMSSocket
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (e is CancellationException) {
            socket.close()
        }
    }
}
