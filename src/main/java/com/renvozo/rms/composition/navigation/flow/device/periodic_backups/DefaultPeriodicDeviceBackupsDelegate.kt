/*
 * Handles back from the periodic backups screen: pops the navigator, then closes the Koin scope
 * holding this delegate.
 */
package com.renvozo.rms.composition.navigation.flow.device.periodic_backups

import com.renvozo.features.periodicdevicebackups.PeriodicDeviceBackupsDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

class DefaultPeriodicDeviceBackupsDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
) : PeriodicDeviceBackupsDelegate {

    private var handledBack = false

    override fun onBack() {
        // Later calls return early, so pop and close run once.
        if (handledBack) return
        handledBack = true
        navigator.pop()
        scope.close()
    }
}
