/*
 * Contract for composing the remote access history UI from a view model the screen has already
 * resolved.
 */
package com.renvozo.rms.composition.navigation.screens.remote

import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.presentation.RemoteAccessHistoryTabsViewModel

interface RemoteAccessHistoryScreenFactory {
    @Composable
    fun Compose(
        viewModel: RemoteAccessHistoryTabsViewModel,
        onOpenDrawer: () -> Unit,
    )
}
