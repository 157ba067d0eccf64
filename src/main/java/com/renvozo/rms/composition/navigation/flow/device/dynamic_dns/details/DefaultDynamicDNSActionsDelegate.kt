/*
 * Handles a dynamic DNS screen's edit and close actions: each logs a Crashlytics breadcrumb first,
 * then edit starts a flow looked up from Koin and close asks the navigator to close.
 */
package com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.details

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.dynamicdns.DynamicDNSActionsDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.create_new.NewDynamicDNSFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DefaultDynamicDNSActionsDelegate(
    private val crashlytics: Crashlytics,
    private val navigator: Navigator,
) : DynamicDNSActionsDelegate, KoinComponent {

    override fun onEdit() {
        crashlytics.log("DynamicDNSFlow: dynamicDNSActionsDelegate: onEdit")
        // The flow is looked up from Koin on each edit rather than passed to the constructor.
        get<NewDynamicDNSFlow>().start()
    }

    override fun onClose() {
        crashlytics.log("DynamicDNSFlow: dynamicDNSActionsDelegate: onClose")
        navigator.close()
    }

}
