/*
 * Declares a suspending fetch of recent access logs for one connection id, with content, empty and
 * error outcomes.
 */
package com.renvozo.features.remote.mobile_device.core.domain.usecase

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog

interface GetRecentRemoteMobileDeviceAccessLogs {
    suspend operator fun invoke(
        connectionId: Int,
    ): Result

    sealed interface Result {
        data class Content(val logs: List<RemoteMobileDeviceAccessLog>) : Result
        /**
         * A case for no logs, kept apart from Error.
         */
        data object Empty : Result
        data class Error(val message: String? = null) : Result
    }
}
