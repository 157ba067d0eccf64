/*
 * Handles back from the new-device-alert screen by popping the navigator and closing the flow's
 * Koin scope.
 */
package com.renvozo.rms.composition.navigation.flow.device.alert.create_new

import com.renvozo.features.newdevicealert.NewDeviceAlertDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

internal class DefaultNewDeviceAlertDelegate(
    private val scope: Scope,
    private val navigator: Navigator
) : NewDeviceAlertDelegate {

    private var popped = false

    override fun onBack() {
        // Later calls do nothing, so the stack is popped and the scope closed at most once.
        if (popped) return
        popped = true
        navigator.pop()
        scope.close()
    }
}
