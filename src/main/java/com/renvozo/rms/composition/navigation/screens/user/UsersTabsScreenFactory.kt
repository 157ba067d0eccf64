/*
 * Draws the users tabs content from the view model that UsersTabsScreen supplies.
 */
package com.renvozo.rms.composition.navigation.screens.user

import androidx.compose.runtime.Composable
import com.renvozo.features.users.UsersTabsViewModel

interface UsersTabsScreenFactory {

    @Composable
    fun Compose(
        viewModel: UsersTabsViewModel
    )
}
