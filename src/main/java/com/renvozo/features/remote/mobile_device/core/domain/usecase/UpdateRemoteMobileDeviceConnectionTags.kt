/*
 * Declares a suspending update of a connection's tags, given as a list of tag ids.
 */
package com.renvozo.features.remote.mobile_device.core.domain.usecase

interface UpdateRemoteMobileDeviceConnectionTags {
    suspend operator fun invoke(
        connectionId: Int,
        tagIds: List<Int>,
    ): Result

    sealed interface Result {
        /**
         * Success carries no data, only the fact that the update went through.
         */
        data object Success : Result
        data class Error(val message: String? = null) : Result
    }
}
