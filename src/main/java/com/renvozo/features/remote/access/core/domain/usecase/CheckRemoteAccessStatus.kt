/*
 * Checks an entry by id, yielding Success with a reachability flag or Error with an optional
 * message.
 */
package com.renvozo.features.remote.access.core.domain.usecase

interface CheckRemoteAccessStatus {
    sealed interface Result {
        data class Success(val reachable: kotlin.Boolean): Result
        data class Error(val message: kotlin.String? = null): Result
    }
    suspend operator fun invoke(id: Int): Result
}
