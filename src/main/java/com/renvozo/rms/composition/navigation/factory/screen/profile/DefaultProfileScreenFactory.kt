/*
 * Renders the profile screen and drives an OAuth end-session logout through AppAuth. When the view
 * model's startLogout state becomes true, the composable turns on loading and calls endSession.
 * endSession first fetches the OpenID discovery document through getOauthConfig and then starts
 * the end-session intent with the remembered activity-result launcher. onSessionEndActivityResult
 * reads the returned ActivityResult and ends in one of three outcomes: clearing loading, calling
 * onLogout, or showing the session-end error. The launcher has to exist before the effect uses it,
 * and every outcome reports back through view model callbacks.
 */
package com.renvozo.rms.composition.navigation.factory.screen.profile

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.renvozo.features.profile.ProfileViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.profile.ProfileScreenFactory
import com.renvozo.rms.composition.presentation.view.profile.ProfileView
import com.renvozo.rms.features.common.OAuthConfig
import com.renvozo.rms.features.common.config
import com.renvozo.rms.features.common.exceptions.AuthException
import com.renvozo.rms.features.common.exceptions.NetworkException
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest

/**
 * Runs asynchronously: the intent is launched inside the discovery callback, after this function
 * has returned. A failed discovery skips the request and reports an error. A discovery that
 * succeeds but whose end-session activity cannot be resolved also reports an error, through the
 * ActivityNotFoundException catch.
 */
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
                // The post-logout redirect comes from the supplied OAuthConfig, so the browser
                // returns through the app's configured redirect URI, and no state value is
                // attached.
                val endSession = EndSessionRequest.Builder(configuration)
                    .setPostLogoutRedirectUri(oAuthConfig.redirectURI.toUri())
                    .setState(null)
                    .build()
                activityResultLauncher.launch(
                    authorizationService.getEndSessionRequestIntent(endSession)
                )
            } catch (e: ActivityNotFoundException) {
                onSessionEndError()
            }
        }
        // Only a failed Result carries an exception, so the success branch above never reaches
        // this error call as well.
        if (result.exceptionOrNull() != null) onSessionEndError()
    }
}

/**
 * Maps the end-session result to one outcome. A cancel only clears loading. A result without data,
 * or with data holding an AuthorizationException, is an error. Any other result counts as a
 * completed logout.
 */
private fun onSessionEndActivityResult(
    result: ActivityResult,
    onSessionEndError: () -> Unit,
    onSessionEnd: () -> Unit,
    onSetLoading: (Boolean) -> Unit
) {
    // A user who closes the browser is not treated as an error; clearing loading removes the
    // overlay and leaves the screen usable.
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
        // A null return means the returned intent holds no authorization error; the catch below
        // turns data that cannot be read this way into an error too.
        val authException = AuthorizationException.fromIntent(data)
        if (authException == null)
            onSessionEnd()
        else
            onSessionEndError()
    } catch (e: IllegalArgumentException) {
        onSessionEndError()
    }
}

/**
 * Wraps AppAuth's callback-style discovery in a Result so endSession can branch on it. A missing
 * configuration without an exception is also treated as a failure.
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

/**
 * Composes [ProfileView] in a Scaffold and starts an end-session request
 * when logout is requested. Handles result via [onSessionEndActivityResult] and wires
 * [com.renvozo.features.profile.ProfileViewModel] for back and success/error.
 */
internal class DefaultProfileScreenFactory(
    private val authServiceFactory: () -> AuthorizationService,
) : ProfileScreenFactory {

    /** Renders the profile screen: app bar, top messages, content, and logout/refresh wiring. */
    @Composable
    override fun Compose(
        viewModel: ProfileViewModel,
    ) {
        val profile by viewModel.profile.collectAsState()
        val companySummaryState by viewModel.companySummaryState.collectAsState()
        val creditsSummaryState by viewModel.creditsSummaryState.collectAsState()
        val isRefreshing by viewModel.isRefreshing.collectAsState()
        val isLoggingOut by viewModel.isLoggingOut.collectAsState()
        val startLogout by viewModel.startLogout.collectAsState()
        val popUp by viewModel.popUp.collectAsState()

        // The launcher callback and endSession share this callback, so both failure paths show the
        // same session-end error.
        val onError = { viewModel.showSessionEndError() }

        // The launcher is registered during composition and remembered across recompositions, so
        // the asynchronous discovery callback can still launch through it later.
        val launcher =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onSessionEndActivityResult(
                    result = result,
                    onSessionEndError = onError,
                    onSessionEnd = viewModel::onLogout,
                    onSetLoading = { viewModel.setLoading(it) },
                )
            }

        // Keyed on startLogout, so the effect restarts only when the flag changes; recomposing
        // while it stays true does not start a second logout.
        LaunchedEffect(startLogout) {
            if (startLogout) {
                // Loading is turned on before endSession so the overlay already covers the screen
                // while the session-end activity starts. The result callback clears it through
                // onSetLoading.
                viewModel.setLoading(true)
                // A fresh AuthorizationService is built from the factory for each logout attempt.
                endSession(
                    activityResultLauncher = launcher,
                    oAuthConfig = viewModel.config,
                    authorizationService = authServiceFactory(),
                    onSessionEndError = onError,
                )
            }
        }

        BackHandler { viewModel.onBack() }
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            TLTScaffold(
                modifier =
                    Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
                appBar = {
                    AppBar(
                        navigationButton = {
                            BackNavigationButton { viewModel.onBack() }
                        },
                    )
                },
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AnimatedPopUp(
                        popUp = popUp,
                        padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    )
                    // The logout button only calls startLogout on the view model; the end-session
                    // flow itself starts in the LaunchedEffect once that state turns true.
                    ProfileView(
                        profile = profile,
                        companySummaryState = companySummaryState,
                        creditsSummaryState = creditsSummaryState,
                        isRefreshing = isRefreshing,
                        onRefresh = viewModel::onRefresh,
                        onLogout = viewModel::startLogout
                    )
                }
            }
            // Drawn after the scaffold inside the same Box, so the overlay sits over the app bar
            // and content while isLoggingOut is true.
            if (isLoggingOut) { OverlayLoadingView() }
        }
    }
}
