/*
 * Models the outcome of an RMS call as either one success variant or one of six failure variants,
 * and lets callers chain handlers on it. Each on* method runs its callback only when the receiver
 * is that exact variant, and it always returns the same instance. This means calls can be chained
 * in any order.
 */
package com.renvozo.rms.services.common.model

import com.renvozo.rms.services.common.response.RMSApiErrorResponse
import com.renvozo.rms.services.common.response.RMSAuthenticationErrorResponse

sealed class RMSResult<out T : Any> {

    /**
     * Only this variant carries T; the failure variants use Nothing, so through the out variance
     * they fit any RMSResult<T>.
     */
    data class Success<T : Any>(val data: T): RMSResult<T>()
    object Unauthorized: RMSResult<Nothing>()
    object InsufficientPermissions: RMSResult<Nothing>()
    data class Exception(val exception: Throwable): RMSResult<Nothing>()
    data class ApiError(val error: RMSApiErrorResponse): RMSResult<Nothing>()
    /**
     * DoesNotExist and Unauthorized have no on* handler, so they pass through a chain untouched.
     */
    object DoesNotExist: RMSResult<Nothing>()
    data class AuthenticationError(val error: RMSAuthenticationErrorResponse): RMSResult<Nothing>()

    /**
     * Executes [continueWith] with [data] when matching [Success]
     */
    fun onSuccess(continueWith: (T) -> Unit = {}): RMSResult<T> {
        // For example, Success(5).onSuccess { println(it) } prints 5 and returns that same
        // Success(5).
        if (this is Success) continueWith(this.data)
        return this
    }

    /**
     * Executes [continueWith] with [exception] when matching [Exception]
     */
    fun onException(continueWith: (Throwable) -> Unit = {}): RMSResult<T> {
        if (this is Exception) continueWith(this.exception)
        return this
    }

    /**
     * Executes [continueWith] when matching [InsufficientPermissions]
     */
    fun onInsufficientPermissions(continueWith: () -> Unit = {}): RMSResult<T> {
        if (this is InsufficientPermissions) continueWith()
        return this
    }

    /**
     * Executes [continueWith] with [error] when matching [ApiError]
     */
    fun onApiError(continueWith: (RMSApiErrorResponse) -> Unit = {}): RMSResult<T> {
        if (this is ApiError) continueWith(this.error)
        return this
    }

    /**
     * Executes [continueWith] with [error] when matching [AuthenticationError]
     */
    fun onAuthenticationError(continueWith: (RMSAuthenticationErrorResponse) -> Unit = {}): RMSResult<T> {
        if (this is AuthenticationError) continueWith(this.error)
        return this
    }
}
