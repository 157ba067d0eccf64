/*
 * Declares a suspending delete of a connection by id, whose outcome reaches the caller through the
 * onResult callback rather than a return value.
 */
package com.renvozo.features.remote.mobile_device.core.domain.usecase

interface DeleteRemoteMobileDeviceConnection {
    suspend operator fun invoke(
        id: Int,
        onResult: (Result) -> Unit,
    )

    /**
     * Both outcomes carry an optional message that may be null.
     */
    sealed interface Result {
        data class Success(val message: String? = null) : Result
        data class Error(val message: String? = null) : Result
    }
}
