/*
 * Handles back navigation for the new dynamic DNS flow by popping the screen and closing the Koin
 * scope that holds it. Because of isPopped, only the first onBack has any effect.
 */
package com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.newdynamicdns.NewDynamicDNSDelegate
import com.renvozo.rms.composition.navigation.core.Navigator

import org.koin.core.scope.Scope

internal class DefaultNewDynamicDNSDelegate(
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator
) : NewDynamicDNSDelegate {
    private var isPopped = false
    override fun onBack() {
        if (isPopped) return
        isPopped = true
        crashlytics.log("NewDynamicDNSFlow: newDynamicDNSDelegate: onBack")
        navigator.pop()
        // Closing releases this scope's instances, and this delegate is one of them.
        scope.close()
    }
}
