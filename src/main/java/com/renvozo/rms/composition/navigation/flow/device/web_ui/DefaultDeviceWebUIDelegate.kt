/*
 * Receives navigation callbacks from the device web UI view model and turns them into navigator
 * calls, logging each one to crashlytics first. Back pops the screen once and closes the Koin
 * scope that owns this delegate; actions push a modal whose callbacks close it before forwarding.
 */
package com.renvozo.rms.composition.navigation.flow.device.web_ui

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.device_web_ui.DeviceWebUIViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.core.Uri
import com.renvozo.rms.composition.navigation.modals.connection_link.actions.ConnectionLinkActionsModal
import org.koin.core.scope.Scope

class DefaultDeviceWebUIDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : DeviceWebUIViewModel.Delegate {
    /**
     * Guards onBack so a second call neither pops again nor closes an already closed scope.
     */
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true

        crashlytics.log("DeviceWebUIFlow: deviceWebUIDelegate: onBack")

        navigator.pop()
        scope.close()
    }

    override fun onOpenLink(url: String) {
        crashlytics.log("DeviceWebUIFlow: deviceWebUIDelegate: onOpenLink")

        navigator.open(Uri(url))
    }

    override fun onActions(
        url: String,
        onOpenLink: () -> Unit,
        canReconnect: Boolean,
        onReconnect: () -> Unit,
        onRemove: () -> Unit,
    ) {
        crashlytics.log("DeviceWebUIFlow: deviceWebUIDelegate: onActions")

        navigator.push(
            ConnectionLinkActionsModal(
                url,
                { navigator.close(); onOpenLink() },
                canReconnect,
                { navigator.close(); onReconnect() },
                { navigator.close(); onRemove() },
            )
        )
    }
}
