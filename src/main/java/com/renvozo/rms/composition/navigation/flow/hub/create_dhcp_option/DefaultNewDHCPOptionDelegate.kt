/*
 * Handles back from the new DHCP option screen: pops it off the navigator, then closes its Koin
 * scope.
 */
package com.renvozo.rms.composition.navigation.flow.hub.create_dhcp_option

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.newdhcpoption.NewDHCPOptionDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

internal class DefaultNewDHCPOptionDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
): NewDHCPOptionDelegate {

    /**
     * Set on the first onBack; later calls return early, so pop and close never repeat.
     */
    private var popped = false
    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("NewDHCPOptionFlow: newDHCPOptionDelegate: onBack")
        navigator.pop()
        scope.close()
    }
}
