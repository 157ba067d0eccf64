package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.socket.RMSSocketError

/**
 * Non-success cases use Nothing, so one instance fits every RMSSocketResult type.
 */
sealed class RMSSocketResult<out T> {
    data object Unresolved : RMSSocketResult<Nothing>()
    data class Success<T : Any>(val data: T) : RMSSocketResult<T>()
    data class Error(val error: String) : RMSSocketResult<Nothing>()
    data class PreChannelError(val error: RMSSocketError) : RMSSocketResult<Nothing>()
}
