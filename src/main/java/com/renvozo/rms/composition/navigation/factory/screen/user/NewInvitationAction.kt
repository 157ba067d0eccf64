/*
 * Adapts the view model's onNewInvitation call into a no-argument click callback.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import com.renvozo.features.users.UsersTabsViewModel

internal class NewInvitationAction(
    private val viewModel: UsersTabsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.onNewInvitation()
    }
}
