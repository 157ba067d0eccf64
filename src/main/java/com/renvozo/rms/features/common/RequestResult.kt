/*
 * Models a request outcome as one of four cases. Each on* method runs its callback only when the
 * result is that case and returns the same instance, so handlers can be chained in any order.
 */
package com.renvozo.rms.features.common

sealed class RequestResult<T : Any> {
    data class Success<T : Any>(val data: T) : RequestResult<T>()
    data class Exception(val exception: Throwable) : RequestResult<Nothing>()
    data class InsufficientPermissions(val exception: Throwable? = null) : RequestResult<Nothing>()
    data class Error(val errors: List<RequestError>) : RequestResult<Nothing>()
    /**
     * The empty default callback lets a chain mark a case as handled without doing anything.
     */
    fun onSuccess(continueWith: (T) -> Unit = {}): RequestResult<T> {
        if (this is Success) continueWith(data)
        return this
    }
    fun onException(continueWith: (Throwable) -> Unit = {}): RequestResult<T> {
        if (this is Exception) continueWith(exception)
        return this
    }
    fun onInsufficientPermissions(continueWith: (Throwable?) -> Unit = {}): RequestResult<T> {
        if (this is InsufficientPermissions) continueWith(exception)
        return this
    }
    fun onError(continueWith: (List<RequestError>) -> Unit = {}): RequestResult<T> {
        if (this is Error) continueWith(errors)
        return this
    }
}
