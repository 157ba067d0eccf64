/*
 * Handles the back event of the device events screen: logs it, pops the navigator and then closes
 * the Koin scope this delegate was created in.
 */
package com.renvozo.rms.composition.navigation.flow.device.events

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.deviceevents.DeviceEventsDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

class DefaultDeviceEventsDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : DeviceEventsDelegate {

    // Guards against repeated onBack() calls.
    private var popped = false

    override fun onBack() {
        // The flag stays set for the delegate's life, so a second back press does not pop a second
        // screen or close the scope again.
        if (popped) return
        popped = true
        crashlytics.log("DeviceEventsFlow: deviceEventsDelegate: onBack")
        navigator.pop()
        // Comes last because this closes the scope that holds this delegate and the screen.
        scope.close()
    }
}
