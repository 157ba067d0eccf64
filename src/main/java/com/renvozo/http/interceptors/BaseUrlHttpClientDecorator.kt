/*
 * Decorates another HttpClient so that each request's endpoint is prefixed with a fixed base URL
 * before it is forwarded. Both overloads wrap the incoming request in a private copy that rewrites
 * only the endpoint and keeps the method, query params, body and headers. The wrapped client makes
 * the actual call, and its response is returned unchanged.
 */
package com.renvozo.http.interceptors

import com.renvozo.http.HttpClient
import com.renvozo.http.exceptions.ConnectTimeoutException
import com.renvozo.http.exceptions.UnresolvedAddressException
import com.renvozo.http.exceptions.UrlEncodingException
import com.renvozo.http.models.AdvancedHttpRequest
import com.renvozo.http.models.BodyParam
import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequest
import com.renvozo.http.models.HttpResponse
import com.renvozo.http.models.QueryParams

class BaseUrlHttpClientDecorator(
    private val client: HttpClient,
    private val baseUrl: String,
) : HttpClient {
    @Throws(
        ConnectTimeoutException::class,
        UnresolvedAddressException::class,
        UrlEncodingException::class
    )
    override suspend fun request(httpRequest: HttpRequest): HttpResponse {
        // The prefix is plain string concatenation with no slash handling: base "/api" with
        // endpoint "/v1" gives "/api/v1", but with endpoint "v1" it gives "/apiv1".
        return client.request(Request(baseUrl = baseUrl, request = httpRequest))
    }

    @Throws(
        ConnectTimeoutException::class,
        UnresolvedAddressException::class,
        UrlEncodingException::class
    )
    override suspend fun request(httpRequest: AdvancedHttpRequest): HttpResponse {
        return client.request(RequestAdvanced(baseUrl = baseUrl, request = httpRequest))
    }

    private class Request(
        baseUrl: String,
        request: HttpRequest,
    ) : HttpRequest() {
        /**
         * Each property is read from the original request once, when this wrapper is constructed.
         */
        override val method: HttpMethod = request.method
        override val endpoint: String = "$baseUrl${request.endpoint}"
        override val params: QueryParams? = request.params
        override val body: String? = request.body
        override val headers: Map<String, String> = request.headers
    }

    /**
     * Same as Request, but the body stays the original parameter list instead of a string.
     */
    private class RequestAdvanced(
        baseUrl: String,
        request: AdvancedHttpRequest,
    ) : AdvancedHttpRequest {
        override val method: HttpMethod = request.method
        override val endpoint: String = "$baseUrl${request.endpoint}"
        override val params: QueryParams? = request.params
        override val body: List<BodyParam<Any>>? = request.body
        override val headers: Map<String, String> = request.headers
    }
}
