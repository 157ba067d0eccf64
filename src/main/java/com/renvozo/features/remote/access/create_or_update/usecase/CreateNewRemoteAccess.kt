/*
 * Declares a suspend use case that takes a batch of new remote access entries and reports the
 * outcome through a callback rather than a return value.
 */
package com.renvozo.features.remote.access.create_or_update.usecase

interface CreateNewRemoteAccess {

    suspend operator fun invoke(
        list: List<NewRemoteAccess>,
        onCompletion: (CreateNewRemoteAccess.Result) -> Unit
    )

    sealed class Result {
        data class Success(val message: String? = null) : Result()
        data class Error(val message: String? = null) : Result()
        // Holds one nullable message per input field (name, IP, port and protocol).
        data class InputError(
            val nameError: String?,
            val ipError: String?,
            val portError: String?,
            val protocolError: String?
        ) : Result()
    }
}
