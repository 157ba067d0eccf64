/*
 * Ends the device data usage flow on back. It logs the event, pops the current screen from the
 * navigator and closes the Koin scope passed in. The flow's module uses that same scope to hold
 * this delegate.
 */
package com.renvozo.rms.composition.navigation.flow.device.data_usage

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicedatausage.DeviceDataUsageDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

internal class DefaultDeviceDataUsageDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : DeviceDataUsageDelegate {
    // Guards against popping the screen and closing the scope more than once
    private var popped = false
    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("DeviceDataUsageFlow: deviceDataUsageDelegate: onBack")
        navigator.pop()
        // Closing the scope releases everything scoped to the flow, including the screen and this
        // delegate.
        scope.close()
    }
}
