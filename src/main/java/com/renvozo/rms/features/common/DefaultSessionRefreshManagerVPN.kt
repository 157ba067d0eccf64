/*
 * Keeps the same state flow as DefaultSessionRefreshManager but is backed by StoreManagerVPN,
 * whose write can throw FailedToEncodeToString. The stored state is loaded at construction, each
 * setAuthState persists before notifying observers, and getLatestAuthState reads the store
 * directly.
 */
package com.renvozo.rms.features.common

import com.renvozo.preferences.FailedToEncodeToString
import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.utils.observer.Observer

/**
 * [SessionRefreshManager] implementation backed by [StoreManagerVPN].
 * Keeps track of [AuthorizationState] value changes and provides ability to register/unregister observers
 */
class DefaultSessionRefreshManagerVPN(
    private val authorizationStoreManager: StoreManagerVPN
): SessionRefreshManager {
    override val observers = mutableSetOf<Observer<AuthorizationState>>()

    private var authorizationState: AuthorizationState = AuthorizationState("", "")

    init {
        // Runs after the empty observer set is created, so it loads the stored state without
        // reaching any observer.
        authorizationStoreManager.authState?.let { authState ->
            setAuthorizationState(authState)
        }
    }

    private fun setAuthorizationState(value: AuthorizationState) {
        authorizationState = value
        notifyObservers(value)
    }

    @Throws(FailedToEncodeToString::class)
    override fun setAuthState(authorizationState: AuthorizationState) {
        authorizationStoreManager.setAuthState(authorizationState)
        setAuthorizationState(authorizationState)
    }

    override fun getLatestAuthState(): AuthorizationState {
        return authorizationStoreManager.authState ?: AuthorizationState.empty()
    }

    /**
     * Only observers are cleared; the in-memory and stored state survive disposal.
     */
    override fun dispose() {
        observers.clear()
    }
}
