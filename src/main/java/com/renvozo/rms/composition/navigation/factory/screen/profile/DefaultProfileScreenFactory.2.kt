package com.renvozo.rms.composition.navigation.factory.screen.profile

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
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
import com.renvozo.features.profile.ProfileViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.profile.ProfileScreenFactory
import com.renvozo.rms.composition.presentation.view.profile.ProfileView
import net.openid.appauth.AuthorizationService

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

        // The same error handler is used for a failed launch and for a failed activity result, so
        // both show one session-end error.
        val onError = { viewModel.showSessionEndError() }

        // The launcher is registered on every composition, not only after logout starts, because
        // activity-result launchers have to exist before they are launched.
        val launcher =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onSessionEndActivityResult(
                    result = result,
                    onError = onError,
                    onSuccess = viewModel::onLogout,
                    setLoadingLoggingOut = { viewModel.setLoading(it) },
                )
            }

        // Keyed on startLogout, so the effect re-runs only when the flag changes and does nothing
        // while it is false. Another request needs the flag to change again.
        LaunchedEffect(startLogout) {
            if (startLogout) {
                // Loading is turned on before endSession so the overlay already covers the screen
                // while the session-end activity starts. The result callback clears it through
                // setLoadingLoggingOut.
                viewModel.setLoading(true)
                endSession(
                    launcher = launcher,
                    config = viewModel.config,
                    authService = authServiceFactory(),
                    onError = onError,
                )
            }
        }

        // System back goes to the same onBack as the app bar button.
        BackHandler { viewModel.onBack() }
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The bottom padding follows the keyboard and navigation bars so the content stays
            // above them.
            TLTScaffold(
                modifier =
                    Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
                appBar = {
                    AppBar(
                        navigationIcon = {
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
                        popUpState = popUp,
                        padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    )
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
            // Drawn last in the Box so the loading overlay sits above the scaffold.
            if (isLoggingOut) { OverlayLoadingView() }
        }
    }
}
