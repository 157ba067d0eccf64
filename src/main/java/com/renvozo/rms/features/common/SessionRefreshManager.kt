/*
 * Contract for an observable holder of the authorization state, whose latest value can be read
 * back directly and whose writes may throw FailedToEncodeToString.
 */
package com.renvozo.rms.features.common

import com.renvozo.preferences.FailedToEncodeToString
import com.renvozo.rms.features.common.domain.model.AuthorizationState
import com.renvozo.utils.observer.Observable

interface SessionRefreshManager: Observable<AuthorizationState> {
    @Throws(FailedToEncodeToString::class)
    fun setAuthState(authorizationState: AuthorizationState)

    fun getLatestAuthState(): AuthorizationState

    fun dispose()
}
