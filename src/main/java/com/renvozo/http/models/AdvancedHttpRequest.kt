package com.renvozo.http.models

/**
 * A request whose body is a list of parameters, sent as multipart form data.
 */
interface AdvancedHttpRequest {
    val method: HttpMethod
    val endpoint: String
    val params: QueryParams?
        get() = null
    val body: List<BodyParam<Any>>?
        get() = null
    val headers: Map<String, String>
        get() = emptyMap()
}
