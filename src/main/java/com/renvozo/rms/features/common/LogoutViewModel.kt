/*
 * Drives an OpenID Connect logout. The issuer's discovery document is fetched, an end-session
 * request is built from it, and that request is launched as an activity through a launcher the UI
 * must assign first. The activity's result comes back through onSessionEndActivityResult, which
 * maps it to onSessionEnd or onSessionEndError from SessionAction. Failures in discovery, in
 * launching or in the result all end in onSessionEndError.
 */
package com.renvozo.rms.features.common

import android.app.Activity.RESULT_CANCELED
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel

import com.renvozo.rms.features.common.exceptions.AuthException
import com.renvozo.rms.features.common.exceptions.NetworkException

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest

/**
 * ViewModel class to be implemented by classes which needs to perform logout action and handle result.
 */
abstract class LogoutViewModel : ViewModel(), SessionAction {

    abstract val authService: AuthorizationService
    abstract val oAuthConfig: OAuthConfig
    /**
     * Must be assigned from the composable before endSession runs. If it is still null, launching
     * throws a NullPointerException explaining how to set it.
     */
    var activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null

    fun endSession() {
        getOauthConfig { result ->
            result.onSuccess {
                try {
                    val endSessionRequest =
                        EndSessionRequest.Builder(it)
                            .setPostLogoutRedirectUri(Uri.parse(oAuthConfig.redirectURI))
                            .setState(null)
                            .build()
                    val endSessionRequestIntent = authService.getEndSessionRequestIntent(
                        endSessionRequest
                    )
                    activityResultLauncher?.launch(endSessionRequestIntent)
                        ?: throw NullPointerException(
                            "You forgot to assign ManagedActivityResultLauncher for logout!\n" +
                                "You can set it in Composable using:\n" +
                                "viewModel.activityResultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->\n" +
                                "            viewModel.onSessionEndActivityResult(result)\n" +
                                "        }",
                        )
                } catch (e: ActivityNotFoundException) {
                    // Reached when no activity on the device can handle the end-session intent.
                    onSessionEndError()
                }
            }
            // Covers a discovery failure, either NetworkException or AuthException. On success
            // only the onSuccess block runs, so the two paths never both fire.
            if (result.exceptionOrNull() != null) {
                onSessionEndError()
            }
        }
    }

    fun onSessionEndActivityResult(result: ActivityResult) {
        // A cancelled activity counts as a failed logout, so the session is not treated as ended.
        if (result.resultCode == RESULT_CANCELED) {
            onSessionEndError()
            return
        }

        val data = result.data
        if (data == null) {
            onSessionEndError()
        } else {
            try {
                // If the intent carries an AuthorizationException, onSessionEndError is
                // called.
                val exception = AuthorizationException.fromIntent(data)
                if (exception == null) {
                    onSessionEnd()
                } else {
                    onSessionEndError()
                }
            } catch (e: IllegalArgumentException) {
                // An exception extra that cannot be parsed is handled the same way as a reported
                // error.
                onSessionEndError()
            }
        }
    }

    /**
     * Fetches the issuer's discovery document asynchronously and passes the callback exactly one
     * Result. A null configuration also counts as a failure, even when no exception is given.
     */
    private fun getOauthConfig(completion: (Result<AuthorizationServiceConfiguration>) -> Unit) {
        AuthorizationServiceConfiguration.fetchFromIssuer(
            Uri.parse(config.OAUTH_OPEN_ID_CONFIG_URL),
        ) { serviceConfiguration, ex ->
            if (ex != null || serviceConfiguration == null) {
                completion(
                    Result.failure(
                        // error code 3 marks a network failure
                        if (ex?.code == 3) {
                            // Any other error code becomes AuthException, as does a null
                            // configuration with no exception.
                            NetworkException()
                        } else {
                            AuthException()
                        },
                    ),
                )
            } else {
                completion(Result.success(serviceConfiguration))
            }
        }
    }
}
