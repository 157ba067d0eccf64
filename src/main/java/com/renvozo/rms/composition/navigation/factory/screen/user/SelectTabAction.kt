/*
 * Forwards a chosen UsersTab to the view model's select, giving tab UI a plain (UsersTab) -> Unit
 * callback.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import com.renvozo.features.users.UsersTab
import com.renvozo.features.users.UsersTabsViewModel

internal class SelectTabAction(
    private val viewModel: UsersTabsViewModel,
) : (UsersTab) -> Unit {

    override fun invoke(tab: UsersTab) {
        viewModel.select(tab)
    }
}
