/*
 * Builds the invite user screen from InviteUserViewModel. It collects the pop-up and loading flows
 * and sends both system back and the app bar button to onBack. The form, pop-up and loading
 * overlay are stacked in one Box, where later children draw on top of earlier ones.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user.invite

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.users.invitations.InviteUserViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.user.invite.InviteUserScreenFactory
import com.renvozo.rms.composition.presentation.view.user.invite.InviteUserView

/**
 * Declared as a RowScope extension to fit AppBar's title slot.
 */
internal val inviteUserTitle: @Composable RowScope.() -> Unit = {
    AppBarTitle(title = "Invite user")
}

/**
 * The invite form under a back app bar, with the pop-up above it and a loading overlay while the
 * invitation is sent.
 */
class DefaultInviteUserScreenFactory : InviteUserScreenFactory {

    @Composable
    override fun Compose(viewModel: InviteUserViewModel) {
        // Read through State in the body, so a new pop-up or a loading change recomposes the
        // screen.
        val popUp = viewModel.popUp.collectAsState()
        val isLoading = viewModel.isLoading.collectAsState()

        // System back and the app bar button call the same onBack, so both ways out take one path.
        BackHandler(onBack = viewModel::onBack)
        Scaffold(
            topBar = {
                AppBar(
                    title = inviteUserTitle,
                    navigationButton = { BackNavigationButton(onClick = viewModel::onBack) },
                )
            }
        ) { contentPadding ->
            Box {
                // The form applies the scaffold padding itself, while the pop-up gets it through
                // its wrapping Box's modifier.
                InviteUserView(viewModel = viewModel, contentPadding = contentPadding)
                Box(modifier = Modifier.padding(contentPadding)) {
                    AnimatedPopUp(
                        popUp = popUp.value,
                        padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    )
                }
                // Added only while loading and placed last in the Box, so it covers the form and
                // the pop-up.
                if (isLoading.value) {
                    OverlayLoadingView()
                }
            }
        }
    }
}
