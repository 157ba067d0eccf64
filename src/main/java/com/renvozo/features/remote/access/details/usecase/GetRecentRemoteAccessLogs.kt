/*
 * Declares a suspending call that looks up logs for one access id and a size, and reports them as
 * empty, content or an error with an optional message.
 */
package com.renvozo.features.remote.access.details.usecase

import com.renvozo.features.remote.access.logs.RemoteAccessLog

interface GetRecentRemoteAccessLogs {
    sealed interface Result {
        data object Empty : Result
        data class Content(val logs: List<RemoteAccessLog>) : Result
        data class Error(val message: String? = null) : Result
    }

    suspend operator fun invoke(accessId: Int, size: Int): Result
}
