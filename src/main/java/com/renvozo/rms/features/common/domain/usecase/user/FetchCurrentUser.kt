/*
 * Declares a suspending load of the current user, where Success carries a CurrentUser and Error
 * holds no detail.
 */
package com.renvozo.rms.features.common.domain.usecase.user

import com.renvozo.rms.features.common.domain.model.user.CurrentUser

interface FetchCurrentUser {
    suspend operator fun invoke(): Response

    sealed interface Response {
        data class Success(val currentUser: CurrentUser) : Response
        data object Error : Response
    }
}
