package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.vpnhubs.details.connection_logs.GetHubConnectionLogs
import com.renvozo.features.vpnhubs.details.connection_logs.HubConnectionLog
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.vpn.VPNService
import com.renvozo.rms.services.vpn.response.VPNHubConnectionLogResponse
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.Timestamp

class DefaultGetHubConnectionLogs(
    private val vpnService: VPNService,
) : GetHubConnectionLogs {

    private val formatter = DateTimeFormatter.shared

    override suspend fun invoke(
        hubId: Int,
        offset: Int,
        size: Int,
        query: String?,
        fromMillis: Long,
        toMillis: Long
    ): LoadingResult<HubConnectionLog> {
        val dateRange = DateRange(
            startDate = Timestamp(
                epochSeconds = fromMillis / 1000
            ),
            endDate = Timestamp(
                epochSeconds = toMillis / 1000
            )
        )
        val result = vpnService.getVPNHubConnectionLogs(hubId, dateRange) {
            page {
                this.offset = offset
                this.limit = size
            }
            // A null or empty query adds no search block, so the request is unfiltered.
            if (!query.isNullOrEmpty()) {
                search {
                    this.query = query
                }
            }
        }
        return when (result) {
            is RMSResult.Success -> {
                if (result.data.data.isEmpty()) {
                    // An empty page returns before the total is read, so no total is reported for
                    // it.
                    return LoadingResult.Empty
                }
                val data = result.data.data.map { log ->
                    log.toDomain()
                }
                // Without metadata the total falls back to 0, while the loaded entries are still
                // returned.
                val total = result.data.meta?.total ?: 0
                LoadingResult.Data(data, total)
            }
            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(Reason.InsufficientPermissions("You don't have permission to view VPN hubs!"))
            }
            else -> LoadingResult.Error()
        }
    }

    /**
     * A null or empty visual name, a null IP and a null connection time each become "-". A present
     * connection time is rendered in local time with the rms pattern.
     */
    private fun VPNHubConnectionLogResponse.toDomain() = HubConnectionLog(
        clientName = this.visualName?.ifEmpty { "-" } ?: "-",
        ip = this.ip ?: "-",
        connectedAt = this.connectedAt?.let {
            formatter.localTimezone(
                date = it,
                pattern = DateTimeFormatter.rmsFormat
            )
        } ?: "-",
    )
}
