package com.renvozo.features.authentication

import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.rms.features.common.domain.model.user.CurrentUser

/**
 * save is overloaded by argument type: one overload stores the authorization state, the other the
 * current user.
 */
interface Session {
    val currentUser: CurrentUser
    val authorizationState: AuthorizationState

    fun save(value: AuthorizationState)
    fun save(value: CurrentUser)
    fun clear()
}
