package com.renvozo.rms.features.common

import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import com.renvozo.utils.observer.Observable
import com.renvozo.utils.observer.Observer

/**
 * Keeps track of Current User information
 * It is provided as Observable to notify its Observers if the [CurrentUser] was
 * updated
 */
interface CurrentUserManager : Observable<CurrentUser> {
    /**
     * Notifies each [Observer] about an updated [CurrentUser]
     * value to be observed
     */
    fun onUpdated(currentUser: CurrentUser)

    /**
     * Returns instance of [CurrentUser] or null
     * if currently no value is held
     */
    fun get(): CurrentUser?

    /**
     * Fetches the current user and returns whether it succeeded
     */
    suspend fun requestUpdate(): Boolean
}
