/*
 * Contract for storing, reading and clearing the current user and authorization state; both
 * getters may return null.
 */
package com.renvozo.features.authentication

import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.rms.features.common.domain.model.user.CurrentUser

interface Session {
    fun getCurrentUser(): CurrentUser?
    fun getAuthorizationState(): AuthorizationState?

    fun save(value: AuthorizationState)
    fun save(value: CurrentUser)
    fun clear()
}
