/*
 * Contract for composing the create-new remote access tabs UI from an already resolved view model.
 */
package com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs

import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.presentation.CreateNewRemoteAccessTabsViewModel

interface CreateNewRemoteAccessTabsScreenFactory {
    @Composable
    fun Compose(
        viewModel: CreateNewRemoteAccessTabsViewModel,
    )
}
