/*
 * Callback that AuthenticationViewModel invokes with the authorization state and fetched user once
 * the user fetch succeeds.
 */
package com.renvozo.features.authentication

import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.rms.features.common.domain.model.user.CurrentUser

interface AuthenticationDelegate {
    fun onAuthorized(state: AuthorizationState, currentUser: CurrentUser)
}
