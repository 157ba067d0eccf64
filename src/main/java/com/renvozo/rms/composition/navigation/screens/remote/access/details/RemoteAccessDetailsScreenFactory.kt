/*
 * Contract for drawing the remote access details UI from a view model that
 * RemoteAccessDetailsScreen has already resolved.
 */
package com.renvozo.rms.composition.navigation.screens.remote.access.details

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.access.details.RemoteAccessDetailsViewModel

interface RemoteAccessDetailsScreenFactory {
    @Composable
    fun Compose(viewModel: RemoteAccessDetailsViewModel)
}
