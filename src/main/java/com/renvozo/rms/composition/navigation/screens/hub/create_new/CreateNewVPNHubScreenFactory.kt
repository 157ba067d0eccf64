/*
 * Contract for drawing the new VPN hub screen from a supplied NewVPNHubViewModel.
 */
package com.renvozo.rms.composition.navigation.screens.hub.create_new

import androidx.compose.runtime.Composable
import com.renvozo.features.newvpnhub.NewVPNHubViewModel

interface CreateNewVPNHubScreenFactory {
    @Composable
    fun Compose(viewModel: NewVPNHubViewModel)
}
