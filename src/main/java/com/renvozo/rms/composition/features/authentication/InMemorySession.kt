/*
 * Keeps the authorization state and current user in nullable fields; each save overwrites the
 * prior value, and getters return null until one is saved.
 */
package com.renvozo.rms.composition.features.authentication

import com.renvozo.features.authentication.Session
import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.rms.features.common.domain.model.user.CurrentUser

internal class InMemorySession : Session {
    private var state : AuthorizationState? = null
    private var user : CurrentUser? = null

    override fun save(value: AuthorizationState) {
        state = value
    }

    override fun save(value: CurrentUser) {
        user = value
    }

    override fun getAuthorizationState(): AuthorizationState? {
        return state
    }

    override fun getCurrentUser(): CurrentUser? {
        return user
    }

    /**
     * Empties both fields at once, so both getters return null again.
     */
    override fun clear() {
        state = null
        user = null
    }

}
