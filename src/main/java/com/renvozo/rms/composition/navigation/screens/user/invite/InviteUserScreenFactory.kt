/*
 * Draws the invite user content from the view model that InviteUserScreen supplies after its
 * lifecycle wiring.
 */
package com.renvozo.rms.composition.navigation.screens.user.invite

import androidx.compose.runtime.Composable
import com.renvozo.features.users.invitations.InviteUserViewModel

interface InviteUserScreenFactory {

    @Composable
    fun Compose(
        viewModel: InviteUserViewModel
    )
}
