/*
 * Supplies the composable UI that AddVPNDeviceScreen draws with its resolved view model.
 */
package com.renvozo.rms.composition.navigation.screens.hub.add_vpn_device

import androidx.compose.runtime.Composable
import com.renvozo.features.addvpndevice.AddVPNDeviceViewModel

interface AddVPNDeviceScreenFactory {

    @Composable
    fun Compose(viewModel: AddVPNDeviceViewModel)
}
