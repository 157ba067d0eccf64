/*
 * Declares a suspending, operator-invoked call that stores a given AuthorizationState.
 */
package com.renvozo.features.authentication.usecase

import com.renvozo.rms.features.common.domain.model.AuthorizationState

interface SaveAuthSession {

    suspend operator fun invoke(authorizationState: AuthorizationState)

}
