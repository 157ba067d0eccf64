/*
 * Handles back navigation for the new VPN configuration flow by popping the navigator once and
 * then closing the flow's Koin scope.
 */
package com.renvozo.rms.composition.navigation.flow.device.vpn_configuration.create_new

import com.renvozo.features.newdevicevpnconfiguration.NewDeviceVPNConfigurationDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

internal class DefaultNewDeviceVPNConfigurationDelegate(
    private val scope: Scope,
    private val navigator: Navigator
) : NewDeviceVPNConfigurationDelegate {

    /**
     * Makes onBack idempotent, so repeated presses pop only one screen and close the scope once.
     */
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true
        navigator.pop()

        scope.close()
    }
}
