/*
 * Loads a hub's data usage log entries for a time window and converts them into domain log items
 * with local, formatted timestamps. The millisecond bounds become whole-second timestamps, and the
 * VPN service is queried once. A success with no entries is reported as the empty response, not as
 * an empty list. Permission failures carry a message, and every other failure becomes an error
 * built without arguments.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.vpnhubs.details.data_usage.DataUsageLog
import com.renvozo.features.vpnhubs.details.data_usage.GetDataUsageLogs
import com.renvozo.features.vpnhubs.details.data_usage.GetDataUsageLogs.Response
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.vpn.VPNService
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.Timestamp

class DefaultGetDataUsageLogs (
    private val vpnService: VPNService
) : GetDataUsageLogs {

    private val formatter = DateTimeFormatter.Companion.shared

    override suspend fun invoke(
        hubId: Int,
        fromMillis: Long,
        toMillis: Long
    ): Response {
        // Integer division truncates, so 1,700,000,000,999 ms becomes 1,700,000,000 s and
        // sub-second precision is dropped.
        val dateRange = DateRange(
            startDate = Timestamp(
                epochSeconds =  fromMillis / 1000
            ),
            endDate = Timestamp(
                epochSeconds =  toMillis / 1000
            )
        )
        return when (val response = vpnService.getVPNHubLogs(hubId, dateRange)) {
            is RMSResult.Success -> {
                if (response.data.data.isEmpty()) {
                    // Returns from invoke at once, so the mapping below runs only when there is at
                    // least one entry.
                    return Response.Empty
                }
                // Each entry's creation time is rendered in local time with the shared rms
                // pattern.
                val logs = response.data.data.map { log ->
                    DataUsageLog(
                        sessionBytesSent = log.sessionBytesSent,
                        sessionBytesReceived = log.sessionBytesReceived,
                        totalBytesUsed = log.totalDataUsed,
                        timestamp = formatter.localTimestamp(
                            date = log.createdAt,
                            pattern = DateTimeFormatter.rmsFormat
                        )
                    )
                }
                Response.Success(logs)
            }
            is RMSResult.InsufficientPermissions -> {
                Response.Error("You don't have permission to view VPN hubs!")
            }
            else -> Response.Error()
        }
    }
}
