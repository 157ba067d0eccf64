/*
 * Shows the menu button of the users app bar. Pressing it calls the view model's onOpenDrawer
 * through an OpenDrawerAction, which is built anew on each recomposition.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.renvozo.features.users.UsersTabsViewModel
import com.renvozo.rms.compose.components.buttons.NavigationButton

internal class NavigationButtonContent(private val viewModel: UsersTabsViewModel) {

    @Composable
    operator fun invoke() {
        NavigationButton(OpenDrawerAction(viewModel)) {
            Icon(imageVector = Icons.Filled.Menu, contentDescription = null)
        }
    }
}
