package com.renvozo.rms.features.common

import com.renvozo.preferences.Preferences
import com.renvozo.preferences.getObject
import com.renvozo.preferences.setObject
import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * [StoreManager] that keeps the session in [Preferences], so it outlives the process.
 */
class AuthorizationStoreManager(private val preferences: Preferences) : StoreManager {
    private val currentUser = MutableStateFlow(preferences.getObject<CurrentUser>(CURRENT_USER))

    override val authState: AuthorizationState?
        get() = preferences.getObject<AuthorizationState>(AUTH_STATE)

    override fun setAuthState(state: AuthorizationState) = preferences.setObject(AUTH_STATE, state)

    override fun clearAuthState() = preferences.remove(AUTH_STATE)

    override fun getCurrentUser(): CurrentUser? = currentUser.value

    override fun observeCurrentUser(): Flow<CurrentUser?> = currentUser

    override fun setCurrentUser(currentUser: CurrentUser) {
        preferences.setObject(CURRENT_USER, currentUser)
        this.currentUser.value = currentUser
    }

    override fun clearCurrentUser() {
        preferences.remove(CURRENT_USER)
        currentUser.value = null
    }

    private companion object {
        const val AUTH_STATE = "auth_state"
        const val CURRENT_USER = "current_user"
    }
}
