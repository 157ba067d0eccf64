package com.renvozo.rms.services.authorization

import com.renvozo.rms.features.common.OAuthConfig
import com.renvozo.rms.services.authorization.builder.RefreshAccessToken
import com.renvozo.rms.services.authorization.response.AuthorizationResponse
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult

/**
 * Execution function for [RefreshAccessToken] request. Exchanges [refreshToken] for a new
 * access token.
 *
 * @param client Client used to execute the request
 * @param refreshToken Refresh token to exchange
 * @param oAuthConfig OAuth configuration supplying the client id
 */
internal suspend fun refreshAccessToken(client: RMSHttpClient, refreshToken: String, oAuthConfig: OAuthConfig): RMSResult<AuthorizationResponse> {
    // Every field of AuthorizationResponse is nullable, so a decoded body may still lack an access
    // token. Callers should check success and accessToken before using it.
    return client.request(
        request = RefreshAccessToken(refreshToken, oAuthConfig),
        clazz = AuthorizationResponse::class
    )
}
