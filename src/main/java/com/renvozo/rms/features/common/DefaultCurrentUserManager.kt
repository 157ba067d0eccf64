/*
 * Holds the current user in memory, starting from whatever StoreManager has saved, and pushes each
 * new value to registered observers. requestUpdate fetches a fresh user, then updates memory and
 * notifies observers through onUpdated, and then persists the user to the store.
 */
package com.renvozo.rms.features.common

import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import com.renvozo.rms.features.common.domain.usecase.user.FetchCurrentUser
import com.renvozo.utils.observer.Observer

/**
 * Implementation of [CurrentUserManager] interface
 * Keeps track of [CurrentUser] value changes and provides ability to register/unregister observers
 */
class DefaultCurrentUserManager(
    private val storeManager: StoreManager,
    private val fetchCurrentUser: FetchCurrentUser
) : CurrentUserManager {
    /**
     * Stays null until the store holds a user or an update arrives; get returns it unchanged.
     */
    private var user: CurrentUser? = storeManager.getCurrentUser()
    override val observers = mutableSetOf<Observer<CurrentUser>>()

    override fun add(observer: Observer<CurrentUser>) {
        if (observer in observers) {
            return
        }

        super.add(observer)
        // A newly added observer receives the held user at once. An observer that is already
        // registered is skipped above and is not notified again.
        user?.let(observer::update)
    }

    override fun onUpdated(currentUser: CurrentUser) {
        user = currentUser
        notifyObservers(currentUser)
    }

    override fun get(): CurrentUser? {
        return user
    }

    override suspend fun requestUpdate(): Boolean {
        when (val response = fetchCurrentUser()) {
            is FetchCurrentUser.Response.Success -> {
                onUpdated(response.currentUser)
                // Observers are notified before this write, so they already have the new user even
                // if persisting it fails.
                storeManager.setCurrentUser(response.currentUser)
                return true
            }

            is FetchCurrentUser.Response.Error -> return false
        }
    }
}
