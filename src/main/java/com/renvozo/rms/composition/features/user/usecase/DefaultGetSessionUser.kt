/*
 * Returns the user held by the store manager, without any network call.
 */
package com.renvozo.rms.composition.features.user.usecase

import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import com.renvozo.rms.features.common.domain.usecase.user.GetSessionUser

internal class DefaultGetSessionUser(private val storeManager: StoreManager) : GetSessionUser {

    /**
     * Call only after a current user has been stored; the !! throws otherwise.
     */
    override fun invoke(): CurrentUser = storeManager.getCurrentUser()!!
}
