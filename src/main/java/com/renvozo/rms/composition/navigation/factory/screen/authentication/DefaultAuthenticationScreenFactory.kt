/*
 * Runs an OAuth authorization-code sign-in from a Compose screen using AppAuth. When the view's
 * sign-in action fires, a new AuthorizationService is created, the issuer's discovery document is
 * fetched, and an authorization intent is started through an activity-result launcher. The result
 * arrives in onAuthResult, which parses it, records it in the shared AuthState and exchanges the
 * code for tokens. The token result updates AuthState again and, when both an access and a refresh
 * token exist, is handed to the view model. Each failure path clears the loading flag.
 */
package com.renvozo.rms.composition.navigation.factory.screen.authentication

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import com.renvozo.features.authentication.AuthenticationViewModel
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.features.authentication.AuthenticationScreenInfoModel
import com.renvozo.rms.composition.navigation.screens.authentication.AuthenticationScreenFactory
import com.renvozo.rms.composition.presentation.view.authentication.AuthenticationView
import com.renvozo.rms.features.common.OAuthConfig
import com.renvozo.rms.features.common.config
import com.renvozo.rms.features.common.domain.model.AuthorizationState
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

class DefaultAuthenticationScreenFactory(
    private val authServiceFactory: () -> AuthorizationService,
    private val authState: AuthState
) : AuthenticationScreenFactory {

    /**
     * Assigned only in the sign-in callback; authenticate and the token exchange read it, so
     * calling them before that callback runs throws UninitializedPropertyAccessException.
     */
    private lateinit var authorizationService: AuthorizationService
    private val TAG = this::class.java.simpleName

    @Composable
    override fun Compose(
        authenticationScreenInfoModel: AuthenticationScreenInfoModel,
        viewModel: AuthenticationViewModel
    ) {
        // View model calls are wrapped as lambdas so the helper methods below depend only on these
        // functions, not on the view model.
        val setLoading = { isLoading: Boolean -> viewModel.setLoading(isLoading) }
        val showError = { message: String -> viewModel.showError(message) }
        val authorizedLambda = { state: AuthorizationState -> viewModel.onAuthorized(state) }
        // The launcher is remembered across recompositions, and every activity result is routed to
        // onAuthResult.
        val launcher =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onAuthResult(setLoading, showError, result, authorizedLambda)
            }

        TLTScaffold {
            AuthenticationView(viewModel, authenticationScreenInfoModel, {
                // A fresh service replaces any earlier one on each sign-in attempt, before
                // authenticate reads it.
                authorizationService = authServiceFactory()
                authenticate(
                    viewModel.config,
                    launcher,
                    setLoading,
                    showError,
                )
            })
        }
    }

    internal fun authenticate(
        config: OAuthConfig,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        setLoading: (Boolean) -> Unit,
        showError: (String) -> Unit,
    ) {
        // Loading is switched on first. Every failure branch in this flow switches it off again,
        // while the success path leaves it to the view model after onAuthorized.
        setLoading(true)

        val redirectUri = Uri.parse(config.redirectURI)
        val clientID = config.clientID

        // Discovery is asynchronous, so the request is built only inside this callback, after a
        // configuration has been fetched.
        getOauthConfig(setLoading, showError) {
            try {
                // The request asks for an authorization code, sends the redirect URI from the view
                // model's config, and adds one extra query parameter.
                val authRequest = AuthorizationRequest.Builder(
                    it,
                    clientID,
                    ResponseTypeValues.CODE,
                    redirectUri
                ).setAdditionalParameters(mapOf("platform" to "mobile-review")).build()

                val authIntent = authorizationService.getAuthorizationRequestIntent(authRequest)
                launcher.launch(authIntent)
            } catch (e: ActivityNotFoundException) {
                setLoading(false)
                showError("Unable to find browser")
                e.printStackTrace()
            }
        }
    }

    private fun getOauthConfig(
        setLoading: (Boolean) -> Unit,
        showError: (String) -> Unit,
        completion: (AuthorizationServiceConfiguration) -> Unit
    ) {
        // Reads the discovery URL from the imported top-level config, not from the OAuthConfig
        // passed to authenticate.
        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(config.OAUTH_OPEN_ID_CONFIG_URL)) { configuration, ex ->
            if (ex == null && configuration != null) {
                completion(configuration)
            } else {
                setLoading(false)
                // Code 3 is AppAuth's general network error
                showError(
                    if (ex?.code == 3) "Check your internet connection"
                    else "Failed to fetch OAuth configuration!"
                )
                // The log line does not include the exception.
                Log.e(TAG, "Failed to fetch OAuth configuration!")
            }
        }
    }

    private fun onAuthResult(
        setLoading: (Boolean) -> Unit,
        showError: (String) -> Unit,
        result: ActivityResult,
        completion: (AuthorizationState) -> Unit
    ) {
        try {
            // When the returned result carries no intent, there is nothing to parse, so the user
            // is told to retry.
            val data = result.data

            if (data == null) {
                setLoading(false)
                showError("Something went wrong, try again")
                return
            }

            val response: AuthorizationResponse? = AuthorizationResponse.fromIntent(data)
            val ex = AuthorizationException.fromIntent(data)

            // In this branch only loading is cleared and no message is shown.
            if (response == null || ex != null) {
                setLoading(false)
                return
            }

            // ex is always null at this point. Because response has the type
            // AuthorizationResponse, the first updateAuthState overload is chosen.
            updateAuthState(setLoading, showError, response, ex, completion)
        } catch (_: Throwable) {
            setLoading(false)
            showError("Something went wrong, try again")
        }
    }

    private fun updateAuthState(
        setLoading: (Boolean) -> Unit,
        showError: (String) -> Unit,
        response: AuthorizationResponse?,
        ex: AuthorizationException?,
        completion: (AuthorizationState) -> Unit
    ) {
        if (response == null || ex != null) {
            setLoading(false)
            showError("Something went wrong, try again")
            return
        }

        // AuthState must hold the authorization response before the token response is applied to
        // it.
        authState.update(response, ex)

        // The callback's tokenResponse has the type TokenResponse, so the call resolves to the
        // second overload rather than recursing into this one.
        authorizationService.performTokenRequest(
            response.createTokenExchangeRequest()
        ) { tokenResponse, exception ->
            updateAuthState(setLoading, showError, tokenResponse, exception, completion)
        }
    }

    private fun updateAuthState(
        setLoading: (Boolean) -> Unit,
        showError: (String) -> Unit,
        response: TokenResponse?,
        ex: AuthorizationException?,
        completion: (AuthorizationState) -> Unit
    ) {
        if (response == null || ex != null) {
            setLoading(false)
            showError("Something went wrong, try again")
            return
        }

        authState.update(response, ex)

        // These values are read after the update, so they reflect the token response just applied.
        val accessToken = authState.accessToken
        val refreshToken = authState.refreshToken

        // Both tokens are needed to build AuthorizationState. If either is missing, the flow is
        // treated as failed even though the token request succeeded.
        if (accessToken != null && refreshToken != null) {
            completion(AuthorizationState(accessToken, refreshToken))
        } else {
            setLoading(false)
            showError("Something went wrong, try again")
        }
    }
}
