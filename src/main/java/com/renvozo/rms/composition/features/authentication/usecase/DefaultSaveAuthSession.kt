/*
 * Passes the given authorization state straight to the session's save with no checks or changes,
 * so the session alone decides storage.
 */
package com.renvozo.rms.composition.features.authentication.usecase

import com.renvozo.features.authentication.Session
import com.renvozo.features.authentication.usecase.SaveAuthSession
import com.renvozo.rms.features.common.domain.model.AuthorizationState

class DefaultSaveAuthSession(
    private val session: Session
) : SaveAuthSession {
    override suspend fun invoke(authorizationState: AuthorizationState) {
        session.save(authorizationState)
    }
}
