/*
 * Wraps an RMSHttpClient so that each request, plain or advanced, is sent with an Authorization
 * header. Every call first suspends on the token provider. It then hands the inner client a
 * wrapper whose build() builds the original request and returns a copy with the header added,
 * while method, path, body and query parameters pass through unchanged. No token is cached here,
 * so the provider runs once per request.
 */
package com.renvozo.rms.services.common.http.interceptor

import com.renvozo.http.models.AdvancedHttpRequest
import com.renvozo.http.models.BodyParam
import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.http.models.Token
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.request.RMSRequestAdvanced
import kotlin.reflect.KClass

class AuthorizationInterceptor(
    private val client: RMSHttpClient,
    private val tokenProvider: suspend () -> Token
) : RMSHttpClient {
    override suspend fun <T : Any> request(request: RMSRequest, clazz: KClass<T>): RMSResult<T> {
        // The token is fetched before delegating, so if the provider throws, the call ends and the
        // inner client never sees the request.
        val token = tokenProvider()

        return client.request(RMSRequestAuthorizationInterceptorWrapper(request, token), clazz)
    }

    override suspend fun <T : Any> request(request: RMSRequestAdvanced, clazz: KClass<T>): RMSResult<T> {
        val token = tokenProvider()

        return client.request(RMSRequestAdvancedAuthorizationInterceptorWrapper(request, token), clazz)
    }

    /**
     * Copies the built advanced request field by field into a new object and changes only its
     * headers.
     */
    class RMSRequestAdvancedAuthorizationInterceptorWrapper(
        private val request: RMSRequestAdvanced,
        val token: Token
    ) : RMSRequestAdvanced {
        override fun build(): AdvancedHttpRequest {
            val request = request.build()

            return object : AdvancedHttpRequest {
                override val method: HttpMethod = request.method
                override val endpoint: String = request.endpoint
                override val body: List<BodyParam<Any>>? = request.body
                override val params: QueryParams? = request.params
                // Map plus lets the right side win on duplicate keys, so an Authorization header
                // already set on the request overrides the token. token.get() is read each time
                // build() runs.
                override val headers: Map<String, String> = mapOf("Authorization" to token.get()) + request.headers
            }
        }

    }

    class RMSRequestAuthorizationInterceptorWrapper(
        private val request: RMSRequest,
        private val token: Token
    ) : RMSRequest {
        override fun build(): HttpRequestRefactored {
            val request = request.build()
            // Uses the same merge as the advanced wrapper, so a caller-supplied Authorization
            // header takes precedence over the token.
            return HttpRequestRefactored(
                request.method,
                request.path,
                request.body,
                request.queryParams,
                mapOf("Authorization" to token.get()) + request.headers
            )
        }
    }
}
