/*
 * Declares a suspending lookup of one connection by id; the sealed Result lets callers match
 * success or error exhaustively.
 */
package com.renvozo.features.remote.mobile_device.core.domain.usecase

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceConnection

interface GetSingleRemoteMobileDeviceConnection {
    suspend operator fun invoke(id: Int): Result

    sealed interface Result {
        data class Success(val connection: RemoteMobileDeviceConnection) : Result
        data class Error(val message: String? = null) : Result
    }
}
