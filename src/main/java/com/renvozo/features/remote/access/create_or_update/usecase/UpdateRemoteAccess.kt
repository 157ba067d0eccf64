/*
 * Declares a suspend use case that changes an existing remote access, found by its id, and reports
 * the outcome through a callback whose result types match those of CreateNewRemoteAccess.
 */
package com.renvozo.features.remote.access.create_or_update.usecase

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol

interface UpdateRemoteAccess {

    suspend operator fun invoke(
        accessId: Int,
        name: String,
        ip: String,
        port: Int,
        protocol: RemoteAccessProtocol,
        networkLevelAuthentication: Boolean,
        onCompletion: (UpdateRemoteAccess.Result) -> Unit
    )

    sealed class Result {
        data class Success(val message: String? = null) : Result()
        data class Error(val message: String? = null) : Result()
        data class InputError(
            val nameError: String?,
            val ipError: String?,
            val portError: String?,
            val protocolError: String?
        ) : Result()
    }
}
