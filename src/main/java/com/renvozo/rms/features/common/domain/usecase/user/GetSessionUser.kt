/*
 * Declares a synchronous, lambda-implementable lookup that returns a nullable CurrentUser.
 */
package com.renvozo.rms.features.common.domain.usecase.user

import com.renvozo.rms.features.common.domain.model.user.CurrentUser

fun interface GetSessionUser {
    operator fun invoke(): CurrentUser?
}
