/*
 * Error handler that wraps any thrown cause in RMSSocketError.Exception and hands it to the
 * supplied onError callback.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.socket.RMSSocketError

internal class VPNToggleErrorCallback(
    private val onError: (RMSSocketError) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        onError(
            RMSSocketError.Exception(it)
        )
    }
}
