/*
 * Draws the users tab UI from the view model prepared by UsersListTabScreen.
 */
package com.renvozo.rms.composition.navigation.screens.user

import androidx.compose.runtime.Composable
import com.renvozo.features.users.list.UsersListViewModel

interface UsersListTabScreenFactory {

    @Composable
    fun Compose(viewModel: UsersListViewModel)
}
