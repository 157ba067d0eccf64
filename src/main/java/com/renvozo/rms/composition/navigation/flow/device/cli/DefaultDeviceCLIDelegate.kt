/*
 * Turns user requests from the device CLI view model into navigation: back pops the current entry
 * once and closes the injected scope, a link opens through the navigator as a Uri, and actions
 * push a connection-link modal whose three callbacks call navigator.close() before running the
 * caller's handler. Every method logs to crashlytics before navigating.
 */
package com.renvozo.rms.composition.navigation.flow.device.cli

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.device_cli.DeviceCLIViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.core.Uri
import com.renvozo.rms.composition.navigation.modals.connection_link.actions.ConnectionLinkActionsModal
import org.koin.core.scope.Scope

class DefaultDeviceCLIDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : DeviceCLIViewModel.Delegate {

    /**
     * Set by the first onBack and never cleared, so repeated back calls cannot pop twice or close
     * the scope twice.
     */
    private var popped: Boolean = false

    override fun onBack() {
        if (popped) return // prevent multiple call
        popped = true

        crashlytics.log("DeviceCLIFlow: deviceCLIDelegate: onBack")

        navigator.pop()
        scope.close()
    }

    override fun onOpenLink(url: String) {
        crashlytics.log("DeviceCLIFlow: deviceCLIDelegate: onOpenLink")

        navigator.open(Uri(url))
    }

    override fun onActions(
        url: String,
        onOpenLink: () -> Unit,
        canReconnect: Boolean,
        onReconnect: () -> Unit,
        onRemove: () -> Unit
    ) {
        crashlytics.log("DeviceCLIFlow: deviceCLIDelegate: onActions")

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
