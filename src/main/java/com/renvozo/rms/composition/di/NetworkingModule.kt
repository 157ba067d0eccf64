/*
 * Koin module that wires the HTTP and socket dependencies. One logging HttpClient sits under every
 * RMSHttpClient. The RAW client only sets the API base URL. The DEFAULT and DEFAULT_DOWNLOAD_TASKS
 * clients come from makeDefaultRMSHttpClient, which adds a bearer token taken from StoreManager
 * and a refresh handler. That handler refreshes through its own client on the auth URL. The socket
 * factory gets the session refresh manager.
 */
package com.renvozo.rms.composition.di

import com.renvozo.http.HttpClient
import com.renvozo.http.addLoggingInterceptor
import com.renvozo.http.interceptors.HttpLoggingInterceptor
import com.renvozo.http.models.Token
import com.renvozo.http.models.TokenType
import com.renvozo.rms.composition.common.handleRefreshToken
import com.renvozo.rms.composition.di.qualifiers.RMSHttpClientQualifier
import com.renvozo.rms.composition.navigation.flow.authentication.AuthenticationFlow
import com.renvozo.rms.features.common.Config
import com.renvozo.rms.features.common.DefaultSessionRefreshManager
import com.renvozo.rms.features.common.OAuthConfig
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.logger.NapierLogger
import com.renvozo.rms.services.common.http.AuthenticationRMSHttpClient
import com.renvozo.rms.services.common.http.DefaultRMSHttpClient
import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.http.interceptor.addAuthorizationHandler
import com.renvozo.rms.services.common.http.interceptor.addRefreshTokenHandler
import com.renvozo.rms.services.common.http.interceptor.baseUrl
import com.renvozo.rms.services.socket.RMSSocketFactory
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val networkingModule = module {

    // Singleton, so each plain get() for a client below returns this same instance and shares its
    // BASIC-level logging.
    single<HttpClient> {
        HttpClient.create().addLoggingInterceptor(
            level = HttpLoggingInterceptor.Level.BASIC,
            logger = NapierLogger("HttpClient")
        )
    }

    // Plain API client without authorization handling
    single<RMSHttpClient>(named(RMSHttpClientQualifier.RAW)) {
        DefaultRMSHttpClient(
            client = get()
        ).baseUrl(url = Config.API_URL)
    }

    // Each qualifier calls the factory on its own, so download tasks and default calls get
    // separate instances that are configured the same way.
    single<RMSHttpClient>(named(RMSHttpClientQualifier.DEFAULT_DOWNLOAD_TASKS)) {
        makeDefaultRMSHttpClient()
    }

    single<RMSHttpClient>(named(RMSHttpClientQualifier.DEFAULT)) {
        makeDefaultRMSHttpClient()
    }

    single<RMSSocketFactory> {
        RMSSocketFactory(
            sessionRefreshManager = get<DefaultSessionRefreshManager>(),
            logger = NapierLogger(tag = "RMSSocket")
        )
    }
}

/**
 * The token lambdas read authState each time they run, not once when the client is built. With no
 * auth state, the access token becomes an empty string.
 */
private fun Scope.makeDefaultRMSHttpClient(): RMSHttpClient {
    val storeManager = get<StoreManager>()

    // Used only inside onTokenRefresh to perform the refresh. It calls the auth URL and sends the
    // current access token.
    val refreshTokenRMSHttpClient: RMSHttpClient =
        AuthenticationRMSHttpClient(
            client = get()
        ).baseUrl(url = Config.AUTH_URL)
            .addAuthorizationHandler(
                tokenProvider = { Token(tokenType = TokenType.BEARER, accessToken = storeManager.authState?.accessToken.orEmpty()) }
            )

    return DefaultRMSHttpClient(
        client = get()
    ).baseUrl(url = Config.API_URL)
        .addAuthorizationHandler(
            tokenProvider = { Token(tokenType = TokenType.BEARER, accessToken = storeManager.authState?.accessToken.orEmpty()) }
        )
        .addRefreshTokenHandler(
            onTokenRefresh = { _ ->
                val session = handleRefreshToken(
                    client = refreshTokenRMSHttpClient,
                    sessionRefreshManager = get<DefaultSessionRefreshManager>(),
                    oAuthConfig = get<OAuthConfig>()
                )

                // On refresh failure, drop the session and return to authentication
                if (session.isFailure) {
                    // Auth state and the current user are both cleared before the flow starts. The
                    // failed result is still returned to the handler below.
                    storeManager.clearAuthState()
                    storeManager.clearCurrentUser()
                    get<AuthenticationFlow>().start()
                }

                return@addRefreshTokenHandler session
            }
        )
}
