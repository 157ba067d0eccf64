/*
 * Converts an RMSResult into an RMSSocketError, with the Java-facing class named RMSResultKt.
 */
@file:JvmName("RMSResultKt")

package com.renvozo.rms.services.common.model

import com.renvozo.rms.services.socket.RMSSocketError

fun <F : Any> RMSResult<F>.toSocketError(): RMSSocketError {
    // Only three failure variants map directly; Success and all other variants become a generic
    // Exception error.
    return when (this) {
        is RMSResult.InsufficientPermissions -> RMSSocketError.InsufficientPermissions
        is RMSResult.Exception -> RMSSocketError.Exception(exception)
        is RMSResult.ApiError -> RMSSocketError.ApiError(error)
        else -> RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
    }
}
