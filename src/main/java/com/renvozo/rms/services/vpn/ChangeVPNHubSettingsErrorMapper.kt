/*
 * Wraps any throwable in RMSSocketError.Exception and passes it to onError, so callers see socket
 * errors rather than raw throwables.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.socket.RMSSocketError

internal class ChangeVPNHubSettingsErrorMapper(
    private val onError: (RMSSocketError) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        onError(RMSSocketError.Exception(it))
    }
}
