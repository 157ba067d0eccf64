/*
 * Tracks the session's authorization state, loading it from StoreManager at construction and
 * pushing every change to observers. setAuthState writes the store first and then notifies
 * observers. getLatestAuthState reads the store rather than the in-memory copy and falls back to
 * an empty state.
 */
package com.renvozo.rms.features.common

import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.utils.observer.Observer

/**
 * Implementation of [SessionRefreshManager] interface
 * Keeps track of [AuthorizationState] value changes and provides ability to register/unregister observers
 */
class DefaultSessionRefreshManager(
    private val authorizationStoreManager: StoreManager
): SessionRefreshManager {
    override val observers = mutableSetOf<Observer<AuthorizationState>>()

    private var authorizationState: AuthorizationState = AuthorizationState("", "")

    init {
        // The observer set is still empty here, so this only loads the stored state and notifies
        // no one.
        authorizationStoreManager.authState?.let { authState ->
            setAuthorizationState(authState)
        }
    }

    private fun setAuthorizationState(value: AuthorizationState) {
        authorizationState = value
        notifyObservers(value)
    }

    override fun setAuthState(authorizationState: AuthorizationState) {
        authorizationStoreManager.setAuthState(authorizationState)
        setAuthorizationState(authorizationState)
    }

    override fun getLatestAuthState(): AuthorizationState {
        return authorizationStoreManager.authState ?: AuthorizationState.empty()
    }

    /**
     * Removes all observers; the held state and the stored state are left as they are.
     */
    override fun dispose() {
        observers.clear()
    }
}
