/*
 * Wraps each incoming throwable in RMSSocketError.Exception and forwards it to the onError
 * callback from its constructor.
 */
package com.renvozo.rms.services.device.access

import com.renvozo.rms.services.socket.RMSSocketError

internal class GenerateDeviceWebUILinkErrorForwarder(
    private val onError: (RMSSocketError) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        onError(RMSSocketError.Exception(cause))
    }
}
