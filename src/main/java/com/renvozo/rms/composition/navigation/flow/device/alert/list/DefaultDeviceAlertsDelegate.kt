/*
 * Handles back navigation for the device alerts feature: the first onBack logs, pops the navigator
 * and closes the Koin scope that holds this delegate.
 */
package com.renvozo.rms.composition.navigation.flow.device.alert.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicealerts.DeviceAlertsDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

internal class DefaultDeviceAlertsDelegate(private val scope: Scope, private val navigator: Navigator, private val crashlytics: Crashlytics) : DeviceAlertsDelegate {
    /**
     * Set before the pop so that a repeated onBack does nothing, rather than popping another
     * screen.
     */
    private var popped = false
    override fun onBack() {
        if(popped.not()) {
            popped = true
            crashlytics.log("DeviceAlertsFlow: deviceAlertsDelegate: onBack")
            navigator.pop()
            scope.close()
        }
    }

}
