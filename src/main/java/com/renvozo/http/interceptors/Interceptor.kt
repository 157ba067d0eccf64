package com.renvozo.http.interceptors

import com.renvozo.http.HttpClient
import com.renvozo.http.models.AdvancedHttpRequest
import com.renvozo.http.models.HttpRequest
import com.renvozo.http.models.HttpResponse

/**
 * Runs intercept on the delegate before every request, plain or advanced, then passes the request
 * on unchanged.
 */
class Interceptor(
    private val delegate: HttpClient,
    private val intercept: suspend HttpClient.() -> Unit,
) : HttpClient {

    override suspend fun request(httpRequest: AdvancedHttpRequest): HttpResponse {
        delegate.intercept()
        return delegate.request(httpRequest)
    }

    override suspend fun request(httpRequest: HttpRequest): HttpResponse {
        delegate.intercept()
        return delegate.request(httpRequest)
    }
}
