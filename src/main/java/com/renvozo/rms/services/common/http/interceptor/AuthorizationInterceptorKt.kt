/*
 * Installs AuthorizationInterceptor around the receiver, so every request sent through the
 * returned client carries a token from tokenProvider.
 */
@file:JvmName("AuthorizationInterceptorKt")

package com.renvozo.rms.services.common.http.interceptor

import com.renvozo.http.models.Token
import com.renvozo.rms.services.common.http.RMSHttpClient

fun RMSHttpClient.addAuthorizationHandler(
    tokenProvider: suspend () -> Token
): RMSHttpClient = AuthorizationInterceptor(this, tokenProvider)
