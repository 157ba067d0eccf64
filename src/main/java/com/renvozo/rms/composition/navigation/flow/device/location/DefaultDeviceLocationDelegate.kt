/*
 * Handles the back and history actions of the device location feature. Back pops the current
 * screen and then closes the Koin scope passed in, which also holds this delegate. It does this at
 * most once per instance. History starts the history flow, but only when the LOCATION_HISTORY
 * feature flag is set.
 */
package com.renvozo.rms.composition.navigation.flow.device.location

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicelocation.DeviceLocationDelegate
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.location.history.DeviceLocationHistoryFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

internal class DefaultDeviceLocationDelegate(
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator,
) : DeviceLocationDelegate, KoinComponent {

    /**
     * Set on the first back and never reset, so later back calls neither pop another screen nor
     * close the scope again.
     */
    private var isBacking = false

    override fun onBack() {
        crashlytics.log("DeviceLocationFlow: deviceLocationDelegate: onBack")
        if (isBacking) return
        isBacking = true
        navigator.pop()
        scope.close()
    }

    override fun onHistory(deviceId: Int, deviceName: String) {
        // The flag is checked before logging, so a disabled history action leaves no log entry.
        if (!FeatureFlags.LOCATION_HISTORY) return
        crashlytics.log("DeviceLocationFlow: deviceLocationDelegate: onHistory")
        // Resolved from the global Koin container through KoinComponent, not from the scope held
        // by this delegate.
        get<DeviceLocationHistoryFlow>()
            .start(deviceId, deviceName)
    }
}
