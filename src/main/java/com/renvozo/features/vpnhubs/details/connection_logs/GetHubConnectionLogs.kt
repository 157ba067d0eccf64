/*
 * Contract for loading one page of a hub's connection logs, filtered by an optional query and a
 * time range.
 */
package com.renvozo.features.vpnhubs.details.connection_logs

import com.renvozo.libraries.loader.LoadingResult

interface GetHubConnectionLogs {
    suspend operator fun invoke(
        hubId: Int,
        offset: Int,
        size: Int,
        query: String?,
        fromMillis: Long,
        toMillis: Long,
    ): LoadingResult<HubConnectionLog>
}
