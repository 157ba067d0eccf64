/*
 * Wraps a client in AuthenticationStatusInterceptor; the refresh callback receives the unwrapped
 * receiver client, not the interceptor.
 */
@file:JvmName("AuthenticationStatusInterceptorKt")

package com.renvozo.rms.services.common.http.interceptor

import com.renvozo.rms.services.common.http.RMSHttpClient

public fun RMSHttpClient.addRefreshTokenHandler(onTokenRefresh : suspend (RMSHttpClient) -> Result<Unit>) : RMSHttpClient {
    return AuthenticationStatusInterceptor(this){
        onTokenRefresh(this)
    }
}
