package com.renvozo.features.authentication.usecase

import com.renvozo.rms.features.common.domain.model.user.CurrentUser

interface FetchCurrentUserAfterAuthentication {

    /**
     * The result type is non-nullable, so this never returns null.
     */
    suspend operator fun invoke(): CurrentUser

}
