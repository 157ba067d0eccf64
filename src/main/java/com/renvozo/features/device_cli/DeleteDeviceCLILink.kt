/*
 * Contract for deleting a link by id, with the outcome delivered through a callback instead of a
 * return value.
 */
package com.renvozo.features.device_cli

interface DeleteDeviceCLILink {
    sealed interface Result {
        data class Success(val message: String? = null) : Result
        data class Error(
            val message: String? = null,
        ) : Result
    }

    suspend operator fun invoke(
        id: Int,
        onCompletion: (Result) -> Unit
    )
}
