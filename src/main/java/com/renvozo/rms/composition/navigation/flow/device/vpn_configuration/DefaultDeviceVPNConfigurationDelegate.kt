/*
 * Handles the two user actions of the device VPN configuration screen. Going back pops the
 * navigator and closes the Koin scope that the flow was built in. Asking for a new configuration
 * resolves a NewDeviceVPNConfigurationFlow through Koin and starts it.
 */
package com.renvozo.rms.composition.navigation.flow.device.vpn_configuration

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicevpnconfiguration.DeviceVPNConfigurationDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.vpn_configuration.create_new.NewDeviceVPNConfigurationFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultDeviceVPNConfigurationDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : DeviceVPNConfigurationDelegate, KoinComponent {

    private var popped = false

    override fun onBack() {
        // Once popped is set, any further back events are ignored, so pop and scope.close run at
        // most once for each delegate instance.
        if (popped) return
        popped = true
        crashlytics.log("DeviceVPNConfigurationFlow: deviceVPNConfigurationDelegate: onBack")
        navigator.pop()
        scope.close()
    }

    override fun onNewVPNConfiguration() {
        crashlytics.log("DeviceVPNConfigurationFlow: deviceVPNConfigurationDelegate: onNewVPNConfiguration")
        // Resolved through KoinComponent, not through the injected scope.
        get<NewDeviceVPNConfigurationFlow>()
            .start()
    }
}
