/*
 * Defines a suspending HTTP client contract with two request overloads, one for plain requests and
 * one for advanced requests whose body is a list of parameters. A factory builds the Ktor-backed
 * implementation. Extension wrappers can then stack more behaviour on top, because they implement
 * this same interface.
 */
package com.renvozo.http

import com.renvozo.http.exceptions.ConnectTimeoutException
import com.renvozo.http.exceptions.UnresolvedAddressException
import com.renvozo.http.exceptions.UrlEncodingException
import com.renvozo.http.ktor.KtorHttpClient
import com.renvozo.http.ktor.createKtorHttpClient
import com.renvozo.http.models.AdvancedHttpRequest
import com.renvozo.http.models.HttpRequest
import com.renvozo.http.models.HttpResponse
import kotlin.coroutines.cancellation.CancellationException

interface HttpClient {
    @Throws(
        CancellationException::class,
        UrlEncodingException::class,
        UnresolvedAddressException::class,
        ConnectTimeoutException::class
    )
    suspend fun request(httpRequest: AdvancedHttpRequest): HttpResponse

    @Throws(
        CancellationException::class,
        UrlEncodingException::class,
        UnresolvedAddressException::class,
        ConnectTimeoutException::class
    )
    suspend fun request(httpRequest: HttpRequest): HttpResponse

    companion object {
        /**
         * ignoreTLS only changes how the underlying Ktor client is built, and baseUrl is handed to
         * the wrapper around it.
         */
        fun create(ignoreTLS: Boolean = false, baseUrl: String = ""): HttpClient {
            return KtorHttpClient(createKtorHttpClient(ignoreTLS), baseUrl)
        }
    }
}
