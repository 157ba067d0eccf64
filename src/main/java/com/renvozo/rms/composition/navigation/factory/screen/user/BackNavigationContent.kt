/*
 * Renders an app bar back button; each press goes to the view model's selectionBackHandler, which
 * decides what back does.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.compose.runtime.Composable

import com.renvozo.features.users.UsersTabsViewModel
import com.renvozo.rms.composition.compose.button.BackNavigationButton

@Composable
internal fun BackNavigationContent(
    viewModel: UsersTabsViewModel
) {
    BackNavigationButton {
        viewModel.selectionBackHandler()
    }
}
