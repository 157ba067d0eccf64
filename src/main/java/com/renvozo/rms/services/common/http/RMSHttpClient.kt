/*
 * Declares the client contract with one request overload per request type, each taking the target
 * class as a KClass. Reified inline wrappers supply T::class, so callers can write request<T>(r).
 * handleExceptions is the shared wrapper the clients use to convert the listed exception types
 * into RMSResult.Exception.
 */
package com.renvozo.rms.services.common.http

import com.renvozo.http.exceptions.ConnectTimeoutException
import com.renvozo.http.exceptions.UnresolvedAddressException
import com.renvozo.http.exceptions.UrlEncodingException
import com.renvozo.rms.services.common.exception.DecodeFromStringException
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.request.RMSRequestAdvanced
import kotlin.reflect.KClass

interface RMSHttpClient {

    suspend fun <T : Any> request(request: RMSRequest, clazz: KClass<T>): RMSResult<out T>

    suspend fun <T : Any> request(request: RMSRequestAdvanced, clazz: KClass<T>): RMSResult<out T>
}

suspend inline fun <reified T : Any> RMSHttpClient.request(request: RMSRequest): RMSResult<T> {
    return request(request, T::class)
}

suspend inline fun <reified T : Any> RMSHttpClient.request(request: RMSRequestAdvanced): RMSResult<T> {
    return request(request, T::class)
}

// Turns known transport and decoding failures into RMSResult.Exception
internal suspend fun <T : Any> handleExceptions(action: suspend () -> RMSResult<T>): RMSResult<T> {
    // Only these four types are caught; any other exception propagates to the caller.
    return try {
        action()
    } catch (exception: UrlEncodingException) {
        RMSResult.Exception(exception)
    } catch (exception: UnresolvedAddressException) {
        RMSResult.Exception(exception)
    } catch (exception: ConnectTimeoutException) {
        RMSResult.Exception(exception)
    } catch (exception: DecodeFromStringException) {
        // Only decoding failures print a stack trace before wrapping; transport failures are
        // wrapped silently.
        exception.printStackTrace()
        RMSResult.Exception(exception)
    }
}
