/*
 * Derives a logged-in flag from the store's current-user stream.
 */
package com.renvozo.rms.features.common.domain.usecase

import com.renvozo.rms.features.common.StoreManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DefaultObserveIsLoggedIn(
    private val storeManager: StoreManager
) : ObserveIsLoggedIn {

    override suspend fun invoke(): Flow<Boolean> {
        // Each emission maps to true unless the stored user is null.
        return storeManager.observeCurrentUser().map { it != null }
    }
}
