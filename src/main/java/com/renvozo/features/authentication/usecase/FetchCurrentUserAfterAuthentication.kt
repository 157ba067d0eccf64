/*
 * Declares a suspending, operator-invoked call that returns a CurrentUser, or null.
 */
package com.renvozo.features.authentication.usecase

import com.renvozo.rms.features.common.domain.model.user.CurrentUser

interface FetchCurrentUserAfterAuthentication {

    suspend operator fun invoke(): CurrentUser?

}
