/*
 * Handles the back action of the device Wi-Fi flow. It logs the action, pops the navigator, then
 * closes the flow's Koin scope, and does all of this at most once.
 */
package com.renvozo.rms.composition.navigation.flow.device.wifi

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicewifi.DeviceWiFiDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

class DefaultDeviceWiFiDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : DeviceWiFiDelegate {

    private var popped = false

    override fun onBack() {
        // Later calls return early, so the navigator is never popped twice and the closed scope is
        // not closed again.
        if (popped) return
        popped = true

        crashlytics.log("DeviceWiFiFlow: deviceWiFiDelegate: onBack")
        navigator.pop()
        scope.close()
    }
}
