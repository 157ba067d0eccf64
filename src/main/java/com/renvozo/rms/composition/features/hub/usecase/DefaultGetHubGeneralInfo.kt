/*
 * Builds the general-info view of one VPN hub from two service calls: a hub list lookup filtered
 * to the single id, then a socket request for live runtime figures. The two results are merged
 * into a GeneralInfo only when both calls succeed. Absent fields become "-" or zero, and byte
 * counts are scaled to readable units by getFormattedBytes. A permission failure from either call
 * becomes an InsufficientPermissions response. Any other failure, or an empty hub list, becomes a
 * generic Error.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.details.general_info.GeneralInfo
import com.renvozo.features.vpnhubs.details.general_info.GetHubGeneralInfo
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.composition.features.hub.mapper.getNotices
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.VPNService
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.DecimalFormatter

class DefaultGetHubGeneralInfo(
    private val vpnService: VPNService
) : GetHubGeneralInfo {

    override suspend fun invoke(hubId: Int): GetHubGeneralInfo.Response {
        // The list call runs first, and the socket call is made only if this call succeeds and
        // returns a hub.
        val hubs = vpnService.getVPNHubs {
            ids(setOf(hubId))
        }
        return when(hubs) {
            is RMSResult.Success -> {
                // An empty result for the requested id returns Error straight away, so no socket
                // request is sent.
                val hub = hubs.data.data.firstOrNull() ?: return GetHubGeneralInfo.Response.Error()

                vpnService.getVPNHubInformationSocket(hubId).let { result ->
                    when(result) {
                        is RMSSocketResult.Success -> {
                            val hubInfo = result.data
                            val companyDetails = buildString {
                                // The four branches cover every combination of id and name being
                                // null. For example, id 7 with no name gives "#7", and a name
                                // alone is prefixed by a space.
                                when {
                                    hub.companyId == null && hub.companyName == null -> append("-")
                                    hub.companyId != null && hub.companyName == null -> append("#${hub.companyId}")
                                    hub.companyId != null && hub.companyName != null -> append("#${hub.companyId} ${hub.companyName}")
                                    hub.companyId == null && hub.companyName != null -> append(" ${hub.companyName}")
                                }
                            }
                            // createdAt is passed to localTimezone unchanged, while startedAt goes
                            // through toLong and then stringLocalTimezone. Both use the shared
                            // format and fall back to "-" when the value is absent.
                            val createdAt = hub.createdAt?.let {
                                formatter.localTimezone(it, format)
                            } ?: "-"
                            val startedAt = hubInfo.startedAt?.let {
                                formatter.stringLocalTimezone(it.toLong(), format)
                            } ?: "-"
                            val name = GeneralInfo.Name(hub.name)
                            val description = GeneralInfo.Description(hub.description.orEmpty())
                            val tags = hub.tags?.map {
                                Hub.Tag(it.id, it.name)
                            } ?: emptyList()
                            // Status comes only from the enabled flag on the hub record, not from
                            // the socket response.
                            val status = if (hub.enabled.value) Hub.Status.ONLINE else Hub.Status.OFFLINE
                            val serverZone = hubInfo.serverZone ?: "-"
                            // A missing session count is reported as 0 rather than "-".
                            val sessions = hubInfo.numberOfSessions ?: 0
                            val received = hubInfo.bytesReceived?.let { getFormattedBytes(it) } ?: "-"
                            val sent = hubInfo.bytesSent?.let { getFormattedBytes(it) } ?: "-"
                            val total = hubInfo.totalBytesUsed?.let { getFormattedBytes(it) } ?: "-"

                            GetHubGeneralInfo.Response.Content(
                                GeneralInfo(
                                    name = name,
                                    description = description,
                                    company = companyDetails,
                                    createdAt = createdAt,
                                    onlineSince = startedAt,
                                    tags = tags,
                                    status = status,
                                    serverLocation = serverZone,
                                    activeSessions = sessions,
                                    sessionReceivedData = received,
                                    sessionSentData = sent,
                                    totalDataUsed = total,
                                    isQuick = hub.quickHub.value,
                                    endTime = hub.endTime,
                                    notices = hub.getNotices(),
                                    disabledBecauseExpired = hub.disabledBecauseExpired?.value == true
                                )
                            )
                        }
                        is RMSSocketResult.PreChannelError -> {
                            // Only a pre-channel permission error maps to InsufficientPermissions.
                            // Other pre-channel errors and any other socket result become Error.
                            when(result.error) {
                                is RMSSocketError.InsufficientPermissions -> {
                                    GetHubGeneralInfo.Response.InsufficientPermissions(
                                        message = "You don't have permission to view VPN hubs!"
                                    )
                                }
                                else -> GetHubGeneralInfo.Response.Error()
                            }
                        }
                        else -> GetHubGeneralInfo.Response.Error()
                    }
                }
            }
            is RMSResult.InsufficientPermissions -> {
                GetHubGeneralInfo.Response.InsufficientPermissions(
                    message = "You don't have permission to view VPN hubs!"
                )
            }
            else -> GetHubGeneralInfo.Response.Error()
        }
    }

    /**
     * Divides by 1024 until the value drops below 1024 or the largest unit is reached, then
     * formats it with two decimals through decimalFormatter. For example, 1536 is divided once to
     * give 1.5 in KB, and 500 stays in Bytes.
     */
    private fun getFormattedBytes(bytes: Long): String {
        val unit = 1024
        val units = arrayOf("Bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
        var size = bytes.toDouble()

        var index = 0
        // The index bound stops at the last unit, so units[index] stays in range even for very
        // large values.
        while (size >= unit && index < units.size - 1) {
            size /= unit
            index++
        }

        return "${decimalFormatter.format(size, 2)} ${units[index]}"
    }

    /**
     * These shared instances are read by invoke and getFormattedBytes. format is the date pattern
     * passed to both date conversions.
     */
    private val formatter = DateTimeFormatter.shared
    private val decimalFormatter = DecimalFormatter.shared
    private val format = DateTimeFormatter.rmsFormat
}
