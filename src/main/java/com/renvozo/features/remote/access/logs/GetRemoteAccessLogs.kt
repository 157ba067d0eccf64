/*
 * Suspending contract to load remote access logs by offset and size, text query and a date range
 * in seconds, optionally for one access id.
 */
package com.renvozo.features.remote.access.logs

import com.renvozo.libraries.loader.LoadingResult

interface GetRemoteAccessLogs {
    suspend operator fun invoke(
        offset: Int,
        size: Int,
        query: String,
        startDateSeconds: Long,
        endDateSeconds: Long,
        accessId: Int?,
    ): LoadingResult<RemoteAccessLog>
}
