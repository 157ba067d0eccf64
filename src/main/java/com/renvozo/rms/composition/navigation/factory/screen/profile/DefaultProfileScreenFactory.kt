package com.renvozo.rms.composition.navigation.factory.screen.profile

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.core.net.toUri

import com.renvozo.rms.features.common.OAuthConfig
import com.renvozo.rms.features.common.config
import com.renvozo.rms.features.common.exceptions.AuthException
import com.renvozo.rms.features.common.exceptions.NetworkException

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest

private fun endSession(
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    oAuthConfig: OAuthConfig,
    authorizationService: AuthorizationService,
    onSessionEndError: () -> Unit,
) {
    getOauthConfig { result ->
        if(result.isSuccess) {
            val configuration = result.getOrThrow()
            try {
                val endSession = EndSessionRequest.Builder(configuration)
                    .setPostLogoutRedirectUri(oAuthConfig.redirectURI.toUri())
                    .setState(null)
                    .build()
                activityResultLauncher.launch(
                    authorizationService.getEndSessionRequestIntent(endSession)
                )
            } catch (e: ActivityNotFoundException) {
                // launch throws this when no activity can handle the end-session intent.
                onSessionEndError()
            }
        }
        // This check is separate from the success branch, so a failed discovery fetch (network or
        // auth) reports the error here exactly once.
        if (result.exceptionOrNull() != null) onSessionEndError()
    }
}

private fun onSessionEndActivityResult(
    result: ActivityResult,
    onSessionEndError: () -> Unit,
    onSessionEnd: () -> Unit,
    onSetLoading: (Boolean) -> Unit
) {
    // A cancelled logout page is not an error. Only the loading indicator is cleared.
    if (result.resultCode == Activity.RESULT_CANCELED) {
        onSetLoading(false)
        return
    }

    val data = result.data
    if (data == null) {
        onSessionEndError()
        return
    }
    try {
        val authException = AuthorizationException.fromIntent(data)
        // The session counts as ended only when the returned intent carries no authorization
        // exception.
        if (authException == null)
            onSessionEnd()
    } catch (e: IllegalArgumentException) {
        // An intent that fromIntent rejects is reported as a session end error.
        onSessionEndError()
    }
}

/**
 * Discovery runs asynchronously. When no configuration arrives, completion gets NetworkException
 * for network errors and AuthException otherwise.
 */
private fun getOauthConfig(completion: (Result<AuthorizationServiceConfiguration>) -> Unit) {
    AuthorizationServiceConfiguration.fetchFromIssuer(
        config.OAUTH_OPEN_ID_CONFIG_URL.toUri()
    ) { oidcConfig, ex ->
        if (ex != null || oidcConfig == null) {
            // Network failures are reported separately from other authorization errors
            val error = if (ex?.code == AuthorizationException.GeneralErrors.NETWORK_ERROR.code) {
                NetworkException()
            } else {
                AuthException()
            }
            completion(Result.failure(error))
        } else {
            completion(Result.success(oidcConfig))
        }
    }
}
