package com.renvozo.rms.services.common.http.interceptor

import com.renvozo.rms.services.common.http.RMSHttpClient

/**
 * Callers must use the returned Interceptor, which wraps this client.
 */
fun RMSHttpClient.intercept(body: suspend RMSHttpClient.() -> Unit): RMSHttpClient {
    val interceptor = Interceptor(this) { body(this) }
    return interceptor
}
