/*
 * Deletes an entry by id and delivers Success or Error through onResult, not as a return value.
 */
package com.renvozo.features.remote.access.core.domain.usecase

interface DeleteRemoteAccess {
    sealed interface Result {
        data class Success(val message: String? = null) : Result
        data class Error(val message: kotlin.String? = null) : Result
    }

    suspend operator fun invoke(id: kotlin.Int, onResult: (Result) -> Unit)
}
