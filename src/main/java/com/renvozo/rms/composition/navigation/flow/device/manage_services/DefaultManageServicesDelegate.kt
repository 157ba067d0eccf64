/*
 * Handles back from the manage-services view model by logging, popping the navigator and closing
 * the flow's Koin scope, at most once per instance.
 */
package com.renvozo.rms.composition.navigation.flow.device.manage_services

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.manage_services.ManageServicesViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.scope.Scope

class DefaultManageServicesDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : ManageServicesViewModel.Delegate {

    private var popped = false

    override fun onBack() {
        // Later calls return early, so the scope is never closed twice.
        if (popped) {
            return
        }
        popped = true
        crashlytics.log("ManageServicesFlow: manageServicesDelegate: onBack")
        navigator.pop()
        scope.close()
    }
}
