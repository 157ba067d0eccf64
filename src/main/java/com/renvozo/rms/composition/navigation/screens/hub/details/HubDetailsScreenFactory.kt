/*
 * Contract for the composable that draws hub details from a resolved HubDetailsViewModel.
 */
package com.renvozo.rms.composition.navigation.screens.hub.details

import androidx.compose.runtime.Composable
import com.renvozo.features.vpnhubs.details.HubDetailsViewModel

interface HubDetailsScreenFactory {
    @Composable
    fun Compose(viewModel: HubDetailsViewModel)
}
