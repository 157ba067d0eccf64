/*
 * Names the failures a socket consumer can report: a wrapped throwable, an API error body, missing
 * permissions, or no channel.
 */
package com.renvozo.rms.services.socket

import com.renvozo.rms.services.common.response.RMSApiErrorResponse

sealed class RMSSocketError {
    data class Exception(
        val exception: Throwable,
    ) : RMSSocketError()

    data class ApiError(
        val error: RMSApiErrorResponse,
    ) : RMSSocketError()

    data object InsufficientPermissions : RMSSocketError()

    data object NoChannel : RMSSocketError()
}
