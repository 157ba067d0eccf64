/*
 * Handles the device site blocking screen's back, settings and new rule actions, logging each to
 * Crashlytics before acting. Back pops the screen and closes the Koin scope that owns it. Settings
 * and new rule push modals resolved from that same scope, so they rely on it still being open.
 */
package com.renvozo.rms.composition.navigation.flow.device.site_blocking

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicesiteblocking.DeviceSiteBlockingDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.device.site_blocking.create_new.CreateNewDeviceSiteBlockingRuleModal
import com.renvozo.rms.composition.navigation.modals.device.site_blocking.settings.DeviceSiteBlockingSettingsModal
import org.koin.core.scope.Scope

class DefaultDeviceSiteBlockingDelegate(
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator
) : DeviceSiteBlockingDelegate {

    /**
     * Set on the first onBack, so a repeated back event cannot pop a second entry or close the
     * scope twice.
     */
    private var popped: Boolean = false

    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("DeviceSiteBlockingFlow: deviceSiteBlockingDelegate: onBack")
        navigator.pop()
        // Comes after the pop, since closing drops the scope's screen and delegate instances.
        scope.close()
    }

    override fun onSettings() {
        crashlytics.log("DeviceSiteBlockingFlow: deviceSiteBlockingDelegate: onSettings")
        navigator.push(modal = scope.get<DeviceSiteBlockingSettingsModal>())
    }

    override fun onNewRule() {
        crashlytics.log("DeviceSiteBlockingFlow: deviceSiteBlockingDelegate: onNewRule")
        navigator.push(modal = scope.get<CreateNewDeviceSiteBlockingRuleModal>())
    }
}
