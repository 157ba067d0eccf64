/*
 * Fetches information for a device id, returning Success wrapping it or Error with an optional
 * message.
 */
package com.renvozo.features.remote.access.core.domain.usecase

interface GetRemoteAccessDeviceInformation {
    sealed interface Result {
        data class Success(val info: RemoteAccessDeviceInformation) : Result
        data class Error(val message: kotlin.String? = null) : Result
    }

    suspend operator fun invoke(deviceId: Int): Result
}
