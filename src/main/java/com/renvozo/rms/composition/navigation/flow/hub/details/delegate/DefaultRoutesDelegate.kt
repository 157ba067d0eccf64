/*
 * Handles route screen requests for the hub details flow: adding a route starts an
 * AddVPNDeviceFlow resolved from Koin for the given hub, and opening a link wraps the url in a Uri
 * for a Navigator also resolved from Koin. Both paths log to crashlytics.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details.delegate

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.vpnhubs.details.routes.RoutesViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.core.Uri
import com.renvozo.rms.composition.navigation.flow.hub.add_vpn_device.AddVPNDeviceFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class DefaultRoutesDelegate(
    private val crashlytics: Crashlytics,
) : RoutesViewModel.Delegate, KoinComponent {

    override fun onAddRoute(
        hubId: Int,
        onAdded: () -> Unit
    ) {
        crashlytics.log("HubDetailsFlow: routesDelegate: onAddRoute (hubId = $hubId)")
        val flow = get<AddVPNDeviceFlow>()
        // onAdded runs only when the started flow calls this completion block, and the call is
        // logged first.
        flow.start(hubId) {
            crashlytics.log("HubDetailsFlow: routesDelegate: onAddRoute (hubId = $hubId): onAdded callback")
            onAdded()
        }
    }

    override fun onOpen(url: String) {
        get<Crashlytics>().log("HubDetailsFlow: routesDelegate: onOpenLink")
        val navigator = get<Navigator>()
        // The Navigator is looked up on each call rather than held by this delegate.
        navigator.open(Uri(url))
    }
}
