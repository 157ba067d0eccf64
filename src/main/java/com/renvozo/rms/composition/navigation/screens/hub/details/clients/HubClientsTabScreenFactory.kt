/*
 * Contract for the composable that draws the clients tab from a resolved ClientsViewModel.
 */
package com.renvozo.rms.composition.navigation.screens.hub.details.clients

import androidx.compose.runtime.Composable
import com.renvozo.features.vpnhubs.details.clients.ClientsViewModel

interface HubClientsTabScreenFactory {
    @Composable
    fun Compose(viewModel: ClientsViewModel)

}
