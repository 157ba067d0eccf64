/*
 * Contract like StoreManager but with non-null reads. Writes are declared to throw
 * FailedToEncodeToString, and reading the current user is declared to throw
 * FailedToDecodeFromString.
 */
package com.renvozo.rms.features.common

import com.renvozo.preferences.FailedToDecodeFromString
import com.renvozo.preferences.FailedToEncodeToString
import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.rms.features.common.domain.model.user.CurrentUserVPN

interface StoreManagerVPN {
    val authState: AuthorizationState
    @Throws(FailedToEncodeToString::class)
    fun setAuthState(state: AuthorizationState)
    fun clearAuthState()
    @Throws(FailedToDecodeFromString::class)
    fun getCurrentUser(): CurrentUserVPN
    @Throws(FailedToEncodeToString::class)
    fun setCurrentUser(currentUser: CurrentUserVPN)
    fun clearCurrentUser()
}
