/*
 * Renders the add VPN device screen: it resolves AddVPNDeviceViewModel from the injected Koin
 * scope, applies attachLifecycle, and leaves all drawing to the factory.
 */
package com.renvozo.rms.composition.navigation.screens.hub.add_vpn_device

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.addvpndevice.AddVPNDeviceViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class AddVPNDeviceScreen(
    private val scope: Scope,
    private val factory: AddVPNDeviceScreenFactory,
): Screen {

    @Composable
    override fun Compose() {
        val addVPNDeviceViewModel =
            getViewModel<AddVPNDeviceViewModel>(scope = scope).attachLifecycle()

        // The factory receives only the view model, never the Koin scope.
        factory.Compose(addVPNDeviceViewModel)
    }
}
