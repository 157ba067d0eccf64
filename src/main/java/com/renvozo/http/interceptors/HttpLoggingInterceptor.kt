package com.renvozo.http.interceptors

import com.renvozo.http.HttpClient
import com.renvozo.http.models.AdvancedHttpRequest
import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequest
import com.renvozo.http.models.HttpResponse
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.logger.Logger

/**
 * Logs each request and its response, then returns the wrapped client's response unchanged.
 * BASIC logs the request line and the response code; BODY adds headers and bodies.
 */
class HttpLoggingInterceptor(
    private val client: HttpClient,
    private val level: Level,
    private val logger: Logger,
) : HttpClient {

    enum class Level {
        NONE,
        BASIC,
        BODY
    }

    override suspend fun request(httpRequest: AdvancedHttpRequest): HttpResponse {
        logRequest(httpRequest.method, httpRequest.endpoint, httpRequest.params, httpRequest.headers) {
            httpRequest.body?.joinToString("\n") { "${it.key}: ${it.value}" }
        }
        return logResponse(httpRequest.method, httpRequest.endpoint, client.request(httpRequest))
    }

    override suspend fun request(httpRequest: HttpRequest): HttpResponse {
        logRequest(httpRequest.method, httpRequest.endpoint, httpRequest.params, httpRequest.headers) {
            httpRequest.body
        }
        return logResponse(httpRequest.method, httpRequest.endpoint, client.request(httpRequest))
    }

    private fun logRequest(
        method: HttpMethod,
        endpoint: String,
        params: QueryParams?,
        headers: Map<String, String>,
        body: () -> String?,
    ) {
        if (level == Level.NONE) return
        val query = params?.parameters?.entries?.joinToString("&") { "${it.key}=${it.value}" }
        logger.log("")
        logger.log("--> $method $endpoint${if (query.isNullOrEmpty()) "" else "?$query"}")
        if (level == Level.BODY) {
            headers.forEach { (key, value) -> logger.log("$key: $value") }
            body()?.let { logger.log(it) }
        }
        logger.log("--> END $method")
    }

    private fun logResponse(method: HttpMethod, endpoint: String, response: HttpResponse): HttpResponse {
        if (level == Level.NONE) return response
        logger.log("")
        logger.log("<-- ${response.httpCode} $method $endpoint")
        if (level == Level.BODY) {
            response.headers.forEach { (key, value) -> logger.log("$key: $value") }
            logger.log(response.body)
        }
        logger.log("<-- END HTTP")
        return response
    }
}
