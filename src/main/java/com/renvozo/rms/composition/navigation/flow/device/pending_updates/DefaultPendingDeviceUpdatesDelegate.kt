/*
 * Handles back from the pending device updates screen: pops the navigator, then closes the owning
 * Koin scope.
 */
package com.renvozo.rms.composition.navigation.flow.device.pending_updates

import com.renvozo.features.pendingdeviceupdates.PendingDeviceUpdatesDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

class DefaultPendingDeviceUpdatesDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
) : PendingDeviceUpdatesDelegate {

    private var isClosed = false

    override fun onBack() {
        // Later calls return early, so pop and close happen once.
        if (isClosed) return
        isClosed = true
        navigator.pop()

        scope.close()
    }
}
