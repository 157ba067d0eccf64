/*
 * Loads one RemoteAccess by id as a sealed Result, so a when over Success and Error needs no else
 * branch.
 */
package com.renvozo.features.remote.access.core.domain.usecase

import com.renvozo.features.remote.access.core.domain.RemoteAccess

interface GetSingleRemoteAccess {
    sealed interface Result {
        data class Success(val access: RemoteAccess) : Result
        data class Error(val message: kotlin.String? = null) : Result
    }
    suspend operator fun invoke(id: kotlin.Int): Result
}
