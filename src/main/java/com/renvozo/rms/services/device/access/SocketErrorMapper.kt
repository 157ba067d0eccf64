/*
 * Wraps any Throwable in RMSSocketError.Exception and passes it to the supplied onError callback.
 */
package com.renvozo.rms.services.device.access

import com.renvozo.rms.services.socket.RMSSocketError

internal class SocketErrorMapper(
    private val onError: (RMSSocketError) -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        onError.invoke(RMSSocketError.Exception(exception = it))
    }
}
