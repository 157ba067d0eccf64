/*
 * Handles the device ports feature's callbacks by logging each to Crashlytics. A back request pops
 * the current screen and then closes the Koin scope that holds this delegate.
 */
package com.renvozo.rms.composition.navigation.flow.device.port.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.deviceports.DevicePortsDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

class DefaultDevicePortsDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : DevicePortsDelegate, KoinComponent {
    // Ensures the flow is popped and its scope closed only once
    private var popped = false
    override fun onNewRemoteAccess() {
        crashlytics.log("DevicePortsFlow: devicePortsDelegate: onNewRemoteAccess")
    }

    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("DevicePortsFlow: devicePortsDelegate: onBack")
        navigator.pop()
        // Closing the scope releases the scoped screen and this delegate, so it runs last.
        scope.close()
    }
}
