/*
 * Contract for storing the authorization state and the current user, each with set and clear
 * operations, nullable reads, and a Flow for observing the user.
 */
package com.renvozo.rms.features.common

import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import kotlinx.coroutines.flow.Flow

interface StoreManager {
    val authState: AuthorizationState?
    fun setAuthState(state: AuthorizationState)
    fun clearAuthState()
    fun getCurrentUser(): CurrentUser?
    fun observeCurrentUser(): Flow<CurrentUser?>
    fun setCurrentUser(currentUser: CurrentUser)
    fun clearCurrentUser()
}
