package com.renvozo.rms.composition.navigation.screens.remote.access.link.list

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.access.links.RemoteAccessLinksViewModel

/**
 * Contract that renders the remote access links UI for a view model already resolved by
 * RemoteAccessLinksScreen.
 */
interface RemoteAccessLinksScreenFactory {
    @Composable
    fun Compose(viewModel: RemoteAccessLinksViewModel)
}
