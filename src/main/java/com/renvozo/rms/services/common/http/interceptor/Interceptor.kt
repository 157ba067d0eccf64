/*
 * Runs a suspending side-effect block before every request, then forwards the request unchanged to
 * the wrapped client and returns its result as is. Both overloads go through intercept, so the
 * block runs once per call.
 */
package com.renvozo.rms.services.common.http.interceptor

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.request.RMSRequestAdvanced
import kotlin.reflect.KClass

class Interceptor(
    private val client: RMSHttpClient,
    private val body: suspend () -> Unit
) : RMSHttpClient {
    override suspend fun <T : Any> request(request: RMSRequest, clazz: KClass<T>): RMSResult<T> =
        intercept {
            client.request(request, clazz)
        }

    override suspend fun <T : Any> request(advanced: RMSRequestAdvanced, clazz: KClass<T>): RMSResult<T> =
        intercept {
            client.request(advanced, clazz)
        }

    private suspend fun <T : Any> intercept(function: suspend () -> RMSResult<T>): RMSResult<T> {
        // If body throws, the exception propagates and the request is never sent.
        body()

        return function()
    }
}

fun RMSHttpClient.intercept(body: suspend RMSHttpClient.() -> Unit): RMSHttpClient {
    // Inside this lambda, this is the receiver of intercept, not the new Interceptor, so requests
    // made from body go to the undecorated client and do not trigger the block again.
    return Interceptor(this) { body(this) }
}
