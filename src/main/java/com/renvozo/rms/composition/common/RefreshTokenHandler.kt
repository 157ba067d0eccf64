/*
 * Refreshes the session tokens. It reads the latest refresh token from the session manager and
 * exchanges it through refreshAccessToken. On success it writes the returned token pair back into
 * the same manager. Any other result becomes a failed Result carrying a RefreshTokenException, and
 * the stored auth state is left as it was.
 */
package com.renvozo.rms.composition.common

import com.renvozo.rms.composition.exception.RefreshTokenException
import com.renvozo.rms.features.common.DefaultSessionRefreshManager
import com.renvozo.rms.features.common.OAuthConfig
import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.rms.services.authorization.refreshAccessToken
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult

internal suspend fun handleRefreshToken(
    client: RMSHttpClient,
    sessionRefreshManager: DefaultSessionRefreshManager,
    oAuthConfig: OAuthConfig,
): Result<Unit> {
    val refreshToken = sessionRefreshManager.getLatestAuthState().refreshToken
    return when (val result = refreshAccessToken(
        client = client,
        refreshToken = refreshToken,
        oAuthConfig = oAuthConfig
    )) {
        is RMSResult.Success -> {
            val refreshTokenResponse = result.data

            // Replaces both tokens together; a token missing from the response is stored as an
            // empty string, so a stale value does not survive beside a new one.
            sessionRefreshManager.setAuthState(
                AuthorizationState(
                    accessToken = refreshTokenResponse.accessToken ?: "",
                    refreshToken = refreshTokenResponse.refreshToken ?: "",
                )
            )

            Result.success(Unit)
        }

        else -> {
            Result.failure(RefreshTokenException("Unable to refresh token!"))
        }
    }
}
