/*
 * Ends a logged-in session: clears the stored auth state and current user, starts the
 * authentication flow, and then closes the Koin scope it was given.
 */
package com.renvozo.rms.composition.navigation.flow.main

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.delegate.SessionDelegate
import com.renvozo.rms.composition.navigation.flow.authentication.AuthenticationFlow
import com.renvozo.rms.features.common.StoreManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultSessionDelegate(private val scope: Scope, private val crashlytics: Crashlytics) :
    SessionDelegate, KoinComponent {

    override fun onLoggedOut() {
        crashlytics.log("MainFlow: sessionDelegate: onLoggedOut")
        get<StoreManager>().apply {
            clearAuthState()
            clearCurrentUser()
        }
        get<AuthenticationFlow>().start()
        // Closing the scope last means its scoped objects are released only after the
        // authentication flow has started.
        scope.close()
    }
}
