/*
 * Contract for drawing the DHCP option screen: implementations render whatever view model they are
 * given.
 */
package com.renvozo.rms.composition.navigation.screens.hub.create_dhcp_option

import androidx.compose.runtime.Composable
import com.renvozo.features.newdhcpoption.CreateNewDHCPOptionViewModel

interface CreateNewDHCPOptionScreenFactory {
    @Composable
    fun Compose(viewModel: CreateNewDHCPOptionViewModel)
}
