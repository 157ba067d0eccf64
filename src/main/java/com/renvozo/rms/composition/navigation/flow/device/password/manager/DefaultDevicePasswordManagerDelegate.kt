/*
 * Handles the two exits from the device password manager screen. Going back pops the screen once
 * and closes the flow's Koin scope. Asking for the summary resolves a modal from that same scope
 * and pushes it onto the navigator.
 */
package com.renvozo.rms.composition.navigation.flow.device.password.manager

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicepasswordmanager.DevicePasswordManagerDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.device.password.summary.DevicePasswordsSummaryModal
import org.koin.core.scope.Scope

class DefaultDevicePasswordManagerDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : DevicePasswordManagerDelegate {
    /**
     * Guards onBack so that a repeated back call neither pops twice nor closes the scope a second
     * time.
     */
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("DevicePasswordManagerFlow: devicePasswordManagerDelegate: onBack")
        navigator.pop()
        scope.close()
    }

    override fun onSummary() {
        crashlytics.log("DevicePasswordManagerFlow: devicePasswordManagerDelegate: onSummary")
        val modal: DevicePasswordsSummaryModal = scope.get()
        navigator.push(modal)
    }
}
