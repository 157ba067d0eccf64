/*
 * Draws the invitations tab UI from a view model that the screen has already resolved and
 * attached.
 */
package com.renvozo.rms.composition.navigation.screens.user

import androidx.compose.runtime.Composable
import com.renvozo.features.users.invitations.InvitationsListViewModel

interface InvitationsListTabScreenFactory {

    @Composable
    fun Compose(viewModel: InvitationsListViewModel)
}
