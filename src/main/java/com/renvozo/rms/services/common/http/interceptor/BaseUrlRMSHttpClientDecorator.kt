/*
 * Wraps an RMSHttpClient so that every request's path or endpoint is prefixed with a fixed base
 * URL before it reaches the inner client. Both request overloads wrap the request in the same way.
 * The wrapper's build() builds the original request and copies it, changing only the location and
 * leaving method, body, query parameters and headers as they were.
 */
package com.renvozo.rms.services.common.http.interceptor

import com.renvozo.http.models.AdvancedHttpRequest
import com.renvozo.http.models.BodyParam
import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.request.RMSRequestAdvanced
import kotlin.reflect.KClass

internal class BaseUrlRMSHttpClientDecorator(
    private val client: RMSHttpClient,
    private val baseUrl: String,
) : RMSHttpClient {

    override suspend fun <T : Any> request(
        request: RMSRequest,
        clazz: KClass<T>
    ): RMSResult<T> = client.request(Request(request, baseUrl), clazz)

    override suspend fun <T : Any> request(
        request: RMSRequestAdvanced,
        clazz: KClass<T>
    ): RMSResult<T> = client.request(RequestAdvanced(request, baseUrl), clazz)

    private class Request(
        private val request: RMSRequest,
        private val baseUrl: String
    ) : RMSRequest {
        // This is plain concatenation with no separator added or removed. Base "svc/api" and path
        // "/orders" give "svc/api/orders", but path "orders" would give "svc/apiorders", so
        // exactly one of the two must carry the slash.
        override fun build(): HttpRequestRefactored = request.build().let {
            HttpRequestRefactored(
                it.method,
                baseUrl + it.path,
                it.body,
                it.queryParams,
                it.headers
            )
        }
    }
    class RequestAdvanced(
        private val request: RMSRequestAdvanced,
        val baseUrl: String
    ) : RMSRequestAdvanced {
        override fun build(): AdvancedHttpRequest {
            val build = request.build()

            return object : AdvancedHttpRequest {
                override val method: HttpMethod = build.method

                // Uses the same concatenation as Request.build, and the value is computed once,
                // when build() creates this object.
                override val endpoint: String = baseUrl + build.endpoint

                override val body: List<BodyParam<Any>>? = build.body

                override val params: QueryParams? = build.params

                override val headers: Map<String, String> = build.headers
            }
        }

    }
}
