/*
 * Handles back navigation for the device-configuration flow. The first onBack logs to Crashlytics,
 * pops the navigator and closes the Koin scope that owns this delegate. Any later call does
 * nothing.
 */
package com.renvozo.rms.composition.navigation.flow.device.configuration

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.deviceconfiguration.DeviceConfigurationDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

class DefaultDeviceConfigurationDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : DeviceConfigurationDelegate {

    private var popped = false

    override fun onBack() {
        // This guard stops a repeated back from popping a second screen or closing the scope
        // again.
        if (popped) return
        popped = true
        crashlytics.log("DeviceConfigurationFlow: deviceConfigurationDelegate: onBack")
        navigator.pop()
        scope.close()
    }

}
