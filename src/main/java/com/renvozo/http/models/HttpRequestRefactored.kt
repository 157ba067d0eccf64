package com.renvozo.http.models

/**
 * The request every RMSRequest builds; [toOld] turns it into an [HttpRequest] for the client.
 */
class HttpRequestRefactored(
    val method: HttpMethod,
    val path: String,
    val body: String? = null,
    val queryParams: QueryParams? = null,
    val headers: Map<String, String> = emptyMap(),
)

fun HttpRequestRefactored.toOld(): HttpRequest {
    val request = this
    return object : HttpRequest() {
        override val method: HttpMethod = request.method
        override val endpoint: String = request.path
        override val params: QueryParams? = request.queryParams
        override val body: String? = request.body
        override val headers: Map<String, String> = request.headers
    }
}
