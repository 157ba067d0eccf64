/*
 * Fetches a hub's data usage logs between two epoch-millisecond bounds, answering Success with
 * logs, Empty, or Error with an optional message.
 */
package com.renvozo.features.vpnhubs.details.data_usage

interface GetDataUsageLogs {
    suspend operator fun invoke(
        hubId: Int,
        fromMillis: Long,
        toMillis: Long
    ): Response

    sealed class Response {
        data class Success(val data: List<DataUsageLog>): Response()
        data object Empty: Response()
        data class Error(val message: String? = null): Response()
    }
}
