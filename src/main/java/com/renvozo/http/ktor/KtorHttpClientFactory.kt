/*
 * Builds a Ktor client on a preconfigured OkHttp engine that speaks only HTTP/1.1, with a
 * 30-second connect timeout. Its response validator turns connection-level failures into
 * UnresolvedAddressException with no cause, so callers catch one type.
 */
package com.renvozo.http.ktor

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import java.io.EOFException
import java.io.IOException
import java.net.ConnectException
import java.nio.channels.UnresolvedAddressException
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import okhttp3.OkHttpClient
import okhttp3.Protocol

/*
Creates an OkHttp based client restricted to HTTP/1.1.
 */
fun createKtorHttpClient(ignoreTLS: Boolean = false): HttpClient {
    return HttpClient(OkHttp) {
        engine {
            // Only HTTP_1_1 is listed, so OkHttp never negotiates HTTP/2.
            preconfigured = OkHttpClient.Builder()
                .protocols(listOf(Protocol.HTTP_1_1))
                .build()
        }

        install(HttpTimeout) {
            // Only the connect phase is bounded; request and socket timeouts stay unset here.
            connectTimeoutMillis = 30000L
        }
        HttpResponseValidator {
            // Connection failures are reported as UnresolvedAddressException
            handleResponseExceptionWithRequest { e, _ ->
                when (e) {
                    is ConnectException -> {
                        throw UnresolvedAddressException()
                    }
                    is ClosedReceiveChannelException -> {
                        throw UnresolvedAddressException()
                    }
                    is EOFException -> {
                        throw UnresolvedAddressException()
                    } //okio.InterruptedIOException is based on java.io.IOException
                    is IOException -> {
                        // EOFException and ConnectException are IOExceptions too, so this branch
                        // catches every I/O failure the earlier ones miss; exceptions matching no
                        // branch pass through unchanged.
                        throw UnresolvedAddressException()
                    }
                }
            }
        }
    }
}
