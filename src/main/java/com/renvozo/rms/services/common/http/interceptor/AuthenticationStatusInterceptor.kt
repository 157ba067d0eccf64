/*
 * Wraps another RMSHttpClient so both request overloads take one path: the call runs, and an
 * Unauthorized result triggers the refresh callback, after whose success the call runs again. One
 * mutex serializes every call through this wrapper, with refresh and retry included.
 */
package com.renvozo.rms.services.common.http.interceptor

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.request.RMSRequestAdvanced
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass

class AuthenticationStatusInterceptor(private val client: RMSHttpClient, private val onTokenRefresh : suspend () -> Result<Unit>) :
    RMSHttpClient {

    /**
     * Held for the whole call, so concurrent requests queue instead of starting parallel
     * refreshes.
     */
    private val mutex = Mutex()

    override suspend fun <T : Any> request(
        request: RMSRequest,
        clazz: KClass<T>
    ): RMSResult<T> {
        return checkAuthorizationStatus {
            client.request(request, clazz)
        }
    }

    override suspend fun <T : Any> request(
        request: RMSRequestAdvanced,
        clazz: KClass<T>
    ): RMSResult<T> {
        return checkAuthorizationStatus {
            client.request(request, clazz)
        }
    }

    // On an unauthorized result, refreshes the token and retries the call once if the refresh succeeded
    private suspend fun <T : Any> checkAuthorizationStatus(function : suspend () -> RMSResult<T>) : RMSResult<T> {
        mutex.withLock {
            val clientResult = function()
            return if (clientResult is RMSResult.Unauthorized) {
                onTokenRefresh()
                    .onSuccess {
                        // Returned as-is, even if Unauthorized again, so there is no loop.
                        return function()
                    }
                // Reached when the refresh failed: its error is dropped and the first Unauthorized
                // result is returned.
                return clientResult
            } else clientResult
        }
    }
}
