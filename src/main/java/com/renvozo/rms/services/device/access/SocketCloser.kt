package com.renvozo.rms.services.device.access

import com.renvozo.rms.services.socket.RMSSocket

import java.util.concurrent.CancellationException

/**
 * Failure handler whose only side effect is closing the socket it was given at construction.
 */
internal class SocketCloser(
    private val socket: RMSSocket,
) : (Throwable) -> Unit {

    // Only a cancellation closes the socket; other failures leave it open.
    override fun invoke(e: Throwable) {
        if (e is CancellationException) {
            socket.close()
        }
    }
}
