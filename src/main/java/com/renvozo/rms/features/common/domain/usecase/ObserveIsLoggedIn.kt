/*
 * Contract for a suspend call that returns a flow of login-state booleans.
 */
package com.renvozo.rms.features.common.domain.usecase

import kotlinx.coroutines.flow.Flow

interface ObserveIsLoggedIn {
    suspend operator fun invoke(): Flow<Boolean>
}
