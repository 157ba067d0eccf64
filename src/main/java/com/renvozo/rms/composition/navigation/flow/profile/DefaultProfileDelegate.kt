/*
 * Handles leaving the profile flow. Back pops the navigator and closes the flow's Koin scope.
 * Logout closes the scope and passes control to the session delegate.
 */
package com.renvozo.rms.composition.navigation.flow.profile

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.profile.ProfileDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.SessionDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

class DefaultProfileDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val sessionDelegate: SessionDelegate,
    private val crashlytics: Crashlytics
) : ProfileDelegate, KoinComponent {

    private var popped = false

    override fun onBack() {
        // The flag makes repeated back events pop the navigator and close the scope only once.
        if (popped) return
        popped = true
        crashlytics.log("ProfileFlow: profileDelegate: onBack")
        navigator.pop()
        scope.close()
    }

    override fun onLogout() {
        scope.close()
        sessionDelegate.onLoggedOut()
    }
}
