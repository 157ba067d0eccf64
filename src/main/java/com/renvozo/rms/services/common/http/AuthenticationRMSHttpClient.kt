/*
 * Sends RMS requests through the wrapped HttpClient and decodes the response body. A successful
 * status gives RMSResult.Success of the requested class. Any other status gives
 * RMSResult.AuthenticationError holding the body decoded as RMSAuthenticationErrorResponse. Both
 * overloads run inside handleExceptions, so the listed transport and decoding exceptions become
 * RMSResult.Exception instead of propagating.
 */
package com.renvozo.rms.services.common.http

import com.renvozo.http.HttpClient
import com.renvozo.http.models.toOld
import com.renvozo.rms.services.common.decodeFromString
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.request.RMSRequestAdvanced
import com.renvozo.rms.services.common.response.RMSAuthenticationErrorResponse
import kotlin.reflect.KClass

internal class AuthenticationRMSHttpClient(private val client: HttpClient) : RMSHttpClient {

    override suspend fun <T : Any> request(
        request: RMSRequest,
        clazz: KClass<T>
    ): RMSResult<out T> {
        return handleExceptions {
            // The built request goes through toOld before sending, unlike the RMSRequestAdvanced
            // overload below, which sends its build result as is.
            val httpResponse = client.request(request.build().toOld())
            if (httpResponse.isSuccessful) {
                RMSResult.Success(httpResponse.body.decodeFromString(clazz))
            } else {
                RMSResult.AuthenticationError(httpResponse.body.decodeFromString(RMSAuthenticationErrorResponse::class))
            }
        }
    }

    override suspend fun <T : Any> request(
        request: RMSRequestAdvanced,
        clazz: KClass<T>
    ): RMSResult<out T> {
        return handleExceptions {
            val httpResponse = client.request(request.build())
            if (httpResponse.isSuccessful) {
                RMSResult.Success(httpResponse.body.decodeFromString(clazz))
            } else {
                RMSResult.AuthenticationError(httpResponse.body.decodeFromString(RMSAuthenticationErrorResponse::class))
            }
        }
    }
}
