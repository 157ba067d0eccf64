package com.renvozo.http.models

/**
 * A request whose body, when present, is sent as one string.
 */
abstract class HttpRequest {
    abstract val method: HttpMethod
    abstract val endpoint: String
    abstract val params: QueryParams?
    abstract val body: String?
    abstract val headers: Map<String, String>
}
