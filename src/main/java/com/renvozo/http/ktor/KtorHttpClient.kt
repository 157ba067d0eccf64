/*
 * Adapts a Ktor HttpClient to the app's own HttpClient interface. Requests are built against a
 * fixed base URL, and Ktor responses are turned into HttpResponse values. Both request overloads
 * set a JSON Accept header, copy the caller's headers, map the method and build the URL through
 * setUrl before attaching a body. Plain requests send their body as given, while advanced requests
 * encode body params as multipart form data on Dispatchers.Default. Each call runs inside
 * catchAndSwapKtorExceptions, so unresolved hosts and the caught timeout types reach callers as
 * the app's own exceptions.
 */
package com.renvozo.http.ktor

import com.renvozo.http.exceptions.ConnectTimeoutException
import com.renvozo.http.exceptions.UnresolvedAddressException
import com.renvozo.http.exceptions.UrlEncodingException
import com.renvozo.http.models.AdvancedHttpRequest
import com.renvozo.http.models.BodyParam
import com.renvozo.http.models.HttpRequest
import com.renvozo.http.models.HttpResponse
import com.renvozo.http.models.toKtor
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.append
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import io.ktor.util.InternalAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalStdlibApi::class, InternalAPI::class)
internal class KtorHttpClient(private val client: io.ktor.client.HttpClient,
                              private val baseUrl: String): com.renvozo.http.HttpClient {
    /**
     * Delegates to _request with its default no-op download callback, then reads the whole body as
     * text once the wrapped call has returned.
     */
    override suspend fun request(httpRequest: AdvancedHttpRequest): HttpResponse {
        val ktorResponse = catchAndSwapKtorExceptions {
            _request(httpRequest)
        }
        // isSuccessful follows Ktor's isSuccess, which is true only for codes 200 to 299. For
        // example, 204 gives true and 304 gives false.
        return HttpResponse(
            isSuccessful = ktorResponse.status.isSuccess(),
            httpCode = ktorResponse.status.value,
            headers = ktorResponse.headers.toMap(),
            body = ktorResponse.bodyAsText(),
        )
    }

    override suspend fun request(httpRequest: HttpRequest): HttpResponse {
        val ktorResponse = catchAndSwapKtorExceptions {
            // Unlike the advanced overload, this request is built and executed in one call and
            // stays on the caller's dispatcher.
            client.request {
                accept(ContentType.Application.Json)
                for ((key, value) in httpRequest.headers) {
                    headers.append(key, value)
                }
                method = httpRequest.method.toKtor()
                setUrl(httpRequest)

                // The body object goes to setBody unchanged. A null body sends no body at all.
                httpRequest.body?.let { body ->
                    setBody(body)
                }
            }
        }
        return HttpResponse(
            isSuccessful = ktorResponse.status.isSuccess(),
            httpCode = ktorResponse.status.value,
            headers = ktorResponse.headers.toMap(),
            body = ktorResponse.bodyAsText(),
        )
    }

    /**
     * prepareRequest only builds a statement, and execute() at the end sends it. The callback
     * fires at most once, on the first download progress event.
     */
    private suspend fun _request(
        httpRequest: AdvancedHttpRequest,
        onDownloadStarted: () -> Unit = {},
    ): io.ktor.client.statement.HttpResponse = withContext(Dispatchers.Default) {
        client.prepareRequest {
            // The flag lives inside the builder lambda, so each call to _request starts with its
            // own false value.
            var downloadStarted = false

            accept(ContentType.Application.Json)
            for ((key, value) in httpRequest.headers) {
                headers.append(key, value)
            }
            method = httpRequest.method.toKtor()
            setUrl(httpRequest)

            httpRequest.body?.let { bodyParams ->
                setBody(MultiPartFormDataContent(
                    formData {
                        bodyParams.forEach {
                            // A File param becomes a binary part whose headers carry a JSON
                            // content type and its file name. For example, a name of report.pdf
                            // yields filename="report.pdf".
                            if (it is BodyParam.File) {
                                append(
                                    key = it.key,
                                    value = it.value.byteArray,
                                    headers = Headers.build {
                                        append(HttpHeaders.ContentType, ContentType.Application.Json)
                                        append(HttpHeaders.ContentDisposition, "filename=\"${it.value.name}\"")
                                    },
                                )
                            } else {
                                // Every other param is added as a plain key/value form field.
                                append(it.key, it.value)
                            }
                        }
                    }
                ))
            }
            // Notify the caller only once, on the first download progress event
            onDownload { _, _ ->
                if (!downloadStarted) {
                    downloadStarted = true
                    onDownloadStarted()
                }
            }
        }.execute()
    }

    /**
     * Ktor Client exceptions are not available in public API
     * Map these exceptions to our  implementation of the exceptions
     */
    private suspend fun catchAndSwapKtorExceptions(
        block: suspend () -> io.ktor.client.statement.HttpResponse
    ): io.ktor.client.statement.HttpResponse {
        // Ktor Client exceptions are not available in public API
        return try {
            // Anything that escapes the inner handler is matched against the catch clauses below,
            // in order. All three timeout kinds become ConnectTimeoutException, so callers cannot
            // tell them apart.
            handlePlatformSpecificExceptions {
                block()
            }
        } catch (e: java.nio.channels.UnresolvedAddressException) {
            // unknown host
            throw UnresolvedAddressException(e.message)
        } catch (e: io.ktor.client.network.sockets.ConnectTimeoutException) {
            // connect timed out
            throw ConnectTimeoutException(e.message)
        } catch (e: io.ktor.client.network.sockets.SocketTimeoutException) {
            // socket connect/read/write timed out
            throw ConnectTimeoutException(e.message)
        } catch (e: io.ktor.client.plugins.HttpRequestTimeoutException) {
            // whole request timed out
            throw ConnectTimeoutException(e.message)
        }
    }

    /**
     * The endpoint is appended to baseUrl as plain text with no separator added. A base that ends
     * in a slash, joined to an endpoint that starts with one, keeps both slashes. Query params are
     * appended after parsing. A parse failure becomes UrlEncodingException, with an empty message
     * if Ktor gave none.
     */
    private fun HttpRequestBuilder.setUrl(httpRequest: HttpRequest) {
        try {
            this.url.takeFrom(URLBuilder("$baseUrl${httpRequest.endpoint}").apply {
                httpRequest.params?.parameters?.forEach { parameters.append(it.key, it.value) }
            }.build())
        } catch (e: io.ktor.http.URLParserException) {
            throw UrlEncodingException(e.message ?: "")
        }
    }

    /**
     * Same URL building as the HttpRequest overload, repeated for AdvancedHttpRequest.
     */
    private fun HttpRequestBuilder.setUrl(httpRequest: AdvancedHttpRequest) {
        try {
            this.url.takeFrom(URLBuilder("$baseUrl${httpRequest.endpoint}").apply {
                httpRequest.params?.parameters?.forEach { parameters.append(it.key, it.value) }
            }.build())
        } catch (e: io.ktor.http.URLParserException) {
            throw UrlEncodingException(e.message ?: "")
        }
    }

    /**
     * A header with several values collapses to one comma-joined string. For example, the values a
     * and b become "a,b".
     */
    private fun Headers.toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        this@toMap.forEach { key, value -> map.put(key, value.joinToString(",")) }
        return map
    }
}
