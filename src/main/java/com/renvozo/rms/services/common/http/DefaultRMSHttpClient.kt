/*
 * Sends RMS requests through the wrapped HttpClient. A successful body is decoded into the
 * requested class. An unsuccessful body is decoded into RMSApiErrorResponse, which toRMSResult
 * maps to a specific RMSResult case. The two overloads differ only in whether the built request
 * goes through toOld, and both run inside handleExceptions.
 */
package com.renvozo.rms.services.common.http

import com.renvozo.http.HttpClient
import com.renvozo.http.models.toOld
import com.renvozo.rms.services.common.decodeFromString
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.request.RMSRequestAdvanced
import com.renvozo.rms.services.common.response.RMSApiErrorResponse
import kotlin.reflect.KClass

internal class DefaultRMSHttpClient(private val client: HttpClient) : RMSHttpClient {

    override suspend fun <T : Any> request(
        request: RMSRequest,
        clazz: KClass<T>
    ): RMSResult<out T> {
        return handleExceptions {
            val httpResponse = client.request(request.build().toOld())
            if (httpResponse.isSuccessful) {
                RMSResult.Success(httpResponse.body.decodeFromString(clazz))
            } else {
                httpResponse.body
                    .decodeFromString(RMSApiErrorResponse::class)
                    .toRMSResult()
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
                httpResponse.body
                    .decodeFromString(RMSApiErrorResponse::class)
                    .toRMSResult()
            }
        }
    }

    /**
     * Checks error codes in a fixed order, so a response listing both NOT_FOUND and FORBIDDEN
     * gives InsufficientPermissions. Null errors, or no matching code, give ApiError with the
     * whole response.
     */
    private fun <T : Any> RMSApiErrorResponse.toRMSResult(): RMSResult<T> {
        return when {
            // errors is nullable; comparing with true treats null as no match.
            errors?.any { it.code == "FORBIDDEN" } == true -> {
                RMSResult.InsufficientPermissions
            }

            errors?.any { it.code == "UNAUTHORIZED" } == true -> {
                RMSResult.Unauthorized
            }

            errors?.any { it.code == "NOT_FOUND" } == true -> {
                RMSResult.DoesNotExist
            }

            else -> {
                // ApiError keeps the decoded response so callers can read its details.
                RMSResult.ApiError(this)
            }
        }
    }
}
