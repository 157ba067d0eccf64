/*
 * Turns list-screen callbacks into navigation. Each callback logs a Crashlytics breadcrumb. Back
 * pops the screen and closes the flow's Koin scope, details pushes an actions modal from that
 * scope, and new rule starts a separate flow.
 */
package com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.dynamicdns.DynamicDNSDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.create_new.NewDynamicDNSFlow
import com.renvozo.rms.composition.navigation.modals.device.dynamic_dns.actions.DynamicDNSActionsModal
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultDynamicDNSDelegate(
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator
) : DynamicDNSDelegate,
    KoinComponent {
    /**
     * Makes onBack run once, so a repeated back event neither pops a second screen nor closes the
     * scope again.
     */
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("DynamicDNSFlow: dynamicDNSDelegate: onBack")
        navigator.pop()
        scope.close()
    }

    override fun onDetails() {
        crashlytics.log("DynamicDNSFlow: dynamicDNSDelegate: onDetails")
        navigator.push(scope.get<DynamicDNSActionsModal>())
    }

    override fun onNewRule() {
        crashlytics.log("DynamicDNSFlow: dynamicDNSDelegate: onNewRule")
        // Resolved from the root Koin container rather than the flow scope.
        get<NewDynamicDNSFlow>().start()
    }
}
