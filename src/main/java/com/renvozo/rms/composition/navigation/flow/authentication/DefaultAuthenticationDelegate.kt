/*
 * Completes sign-in by saving the authorization state and current user in the store, notifying the
 * current-user manager, starting the main flow and then closing the Koin scope it was given.
 */
package com.renvozo.rms.composition.navigation.flow.authentication

import com.renvozo.features.authentication.AuthenticationDelegate
import com.renvozo.rms.composition.navigation.flow.main.MainFlow
import com.renvozo.rms.features.common.CurrentUserManager
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultAuthenticationDelegate(
    private val scope: Scope,
    private val storeManager: StoreManager,
    private val currentUserManager: CurrentUserManager,
) : AuthenticationDelegate, KoinComponent {

    override fun onAuthorized(state: AuthorizationState, currentUser: CurrentUser) {
        storeManager.setAuthState(state)
        storeManager.setCurrentUser(currentUser)
        currentUserManager.onUpdated(currentUser)
        // MainFlow is resolved through KoinComponent from the global Koin container, not from the
        // injected scope.
        get<MainFlow>().start()
        this.scope.close()
    }

}
