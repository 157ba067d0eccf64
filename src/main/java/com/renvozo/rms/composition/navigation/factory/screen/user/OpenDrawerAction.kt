/*
 * Adapts the view model's onOpenDrawer call into a no-argument click callback.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import com.renvozo.features.users.UsersTabsViewModel

internal class OpenDrawerAction(
    private val viewModel: UsersTabsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.onOpenDrawer()
    }
}
