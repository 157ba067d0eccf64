/*
 * Handles back navigation for the add-device status screen: it logs, pops the navigator and closes
 * the injected scope.
 */
package com.renvozo.rms.composition.navigation.flow.device.add

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.add_device.status.AddDeviceStatusViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

class DefaultAddDeviceStatusDelegate(
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator
) : AddDeviceStatusViewModel.Delegate {
    private var popped = false

    override fun onBack() {
        // Repeated back calls return here, so the pop and the scope close run at most once.
        if (popped) return
        popped = true

        crashlytics.log("AddDeviceStatusFlow: addDeviceStatusDelegate: onBack")
        navigator.pop()
        scope.close()
    }
}
