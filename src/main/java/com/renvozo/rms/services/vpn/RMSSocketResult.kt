/*
 * Models a socket request's outcome as four cases and maps socket responses onto them, with
 * Completed, Error and Unresolved each mapping to its namesake.
 */
package com.renvozo.rms.services.vpn

import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

sealed class RMSSocketResult<out T> {
    data object Unresolved : RMSSocketResult<Nothing>()
    /**
     * The other cases extend RMSSocketResult<Nothing>, so through the out variance each of them
     * fits any RMSSocketResult<T>.
     */
    data class Success<T : Any>(val data: T) : RMSSocketResult<T>()
    data class Error(val error: String) : RMSSocketResult<Nothing>()
    data class PreChannelError(val error: RMSSocketError) : RMSSocketResult<Nothing>()
}

/**
 * A Pending response maps to null, so the caller keeps waiting for the final one.
 */
internal fun <T : Any> RMSSocketResponse<T>.toSocketResult(): RMSSocketResult<T>? = when (this) {
    is RMSSocketResponse.Completed -> RMSSocketResult.Success(content)
    is RMSSocketResponse.Error -> RMSSocketResult.Error(value)
    is RMSSocketResponse.Unresolved -> RMSSocketResult.Unresolved
    is RMSSocketResponse.Pending -> null
}
