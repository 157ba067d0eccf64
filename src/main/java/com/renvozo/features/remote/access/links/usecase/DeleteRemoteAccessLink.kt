/*
 * Deletes a remote access link by its id and reports the outcome through a callback instead of
 * returning it.
 */
package com.renvozo.features.remote.access.links.usecase

interface DeleteRemoteAccessLink {

    suspend operator fun invoke(
        id: Int,
        onCompletion: (Result) -> Unit
    )

    sealed interface Result {
        data class Success(val message: String? = null) : Result
        data class Error(val message: String? = null) : Result
    }
}
