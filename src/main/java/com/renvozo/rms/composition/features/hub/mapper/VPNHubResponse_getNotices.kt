/*
 * Derives the notices shown for a VPN hub response. getNotices checks four conditions in a fixed
 * order: the hub was disabled by its time limit, a certificate is nearing expiry, the
 * configuration is nearing six months without an update, and a certificate regeneration is
 * pending. It adds one notice for each condition that holds, so the list may be empty. Response
 * dates arrive as space-separated strings and go through toISO to become UTC instants before they
 * are compared with the system clock.
 */
package com.renvozo.rms.composition.features.hub.mapper

import com.renvozo.features.vpnhubs.core.HubNotice
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.services.vpn.response.VPNHubResponse
import com.renvozo.utils.DateTimeFormatter
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.until

fun VPNHubResponse.getNotices() = buildList {
    if (disabledBecauseExpired?.value == true) {
        add(
            HubNotice(
                message = "This VPN connection has been disabled because the set time limit has expired. You can re-enable the connection by pressing Start VPN.",
                type = HubNotice.Type.INFO
            )
        )
    }

    getExpirationDate()?.let { expiryDate ->
        add(
            HubNotice(
                message = "Your VPN hub certificate will expire on $expiryDate (UTC). Create a new VPN hub to avoid disruptions.",
                type = HubNotice.Type.INFO
            )
        )
    }

    // This warning and the error below never appear together, because getConfigUpdateDate returns
    // null whenever needsCertRegeneration is true.
    getConfigUpdateDate()?.let { updateDate ->
        add(
            HubNotice(
                if (quickHub.value) "This Quick Connect configuration will soon be inactive for longer than 180 days. After $updateDate, all configured VPN clients in this configuration will have to update their configuration files to connect to the hub."
                else "This VPN hub will soon be inactive for longer than 180 days. After $updateDate, all configured VPN clients in this hub will have to update their configuration files to connect to the hub.",
                HubNotice.Type.WARNING
            )
        )
    }

    if (isVPNTurnedOff()) {
        add(
            HubNotice(
                if (quickHub.value) "This Quick Connect configuration has been inactive for longer than 180 days. To continue using this Quick Connect configuration, one or more configured VPN clients need to redownload and update the configuration files."
                else "This VPN hub has been inactive for longer than 180 days. To continue using this VPN hub, one or more configured VPN clients need to redownload and update the configuration files.",
                HubNotice.Type.ERROR
            )
        )
    }
}

/**
 * Returns null if either expiry string is missing. The server certificate is checked first, and a
 * date already past gives a negative day count, so it still qualifies. Example: with the server
 * certificate expiring in 120 days and the CA certificate in 30, the CA date is shown. The raw
 * string is returned without reformatting.
 */
private fun VPNHubResponse.getExpirationDate(): String? {
    val serverCertExpirationDate = serverCrtExpireAt ?: return null
    val caCertExpirationDate = caCrtExpireAt ?: return null
    val now = Clock.System.now()

    val serverExpiration = serverCertExpirationDate.toISO().toInstant()
    val caExpiration = caCertExpirationDate.toISO().toInstant()

    return when {
        now.until(serverExpiration, DateTimeUnit.DAY, TimeZone.UTC) <= 90 -> serverCertExpirationDate
        now.until(caExpiration, DateTimeUnit.DAY, TimeZone.UTC) <= 90 -> caCertExpirationDate
        else -> null
    }
}

/**
 * Returns null when the hub has no users. Example: for a hub updated four months ago, the month
 * count is 4, which is at least 3, so the result is updatedAt plus six months (two months from
 * now), formatted with rmsFormat in the local time zone.
 */
private fun VPNHubResponse.getConfigUpdateDate(): String? {
    if (usersCount == 0) return null
    if (needsCertRegeneration.value) return null

    val now = Clock.System.now()
    val updatedAtInstant = updatedAt.toISO().toInstant()

    val sixMonthsFromUpdate = updatedAtInstant.plus(6, DateTimeUnit.MONTH, TimeZone.UTC)

    return when {
        updatedAtInstant.until(now, DateTimeUnit.MONTH, TimeZone.UTC) >= 3 -> {
            val formatter = DateTimeFormatter.shared
            val format = DateTimeFormatter.rmsFormat
            formatter.localTimezone(
                date = formatter.localISOOffsetToString(sixMonthsFromUpdate.toString(), format),
                pattern = format
            )
        }
        else -> null
    }
}

private fun VPNHubResponse.isVPNTurnedOff(): Boolean = needsCertRegeneration.value

// Converts "yyyy-MM-dd HH:mm:ss" into an ISO-8601 UTC timestamp
private fun String.toISO() = replace(" ", "T") + "Z"
