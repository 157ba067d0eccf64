/*
 * Converts one VPN hub response into the Hub shown in the list. The creation time is formatted in
 * the local timezone with the app's format. A missing creation time or description becomes "-",
 * missing tags become an empty list and a missing expired flag becomes false.
 */
@file:JvmName("DefaultGetVPNHubsUseCaseKt")

package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.composition.features.hub.mapper.getNotices
import com.renvozo.rms.services.vpn.response.VPNHubResponse
import com.renvozo.utils.DateTimeFormatter

fun VPNHubResponse.toDomain(
): Hub {
    val formatter = DateTimeFormatter.shared
    val format = DateTimeFormatter.rmsFormat
    val createdAtText = createdAt.let {
        if (it != null) formatter.localTimezone(it, format) else "-"
    }
    // "#<companyId>" followed by the company name when it is known
    val company = buildString {
        append("#$companyId")
        companyName?.let { company ->
            append(" ")
            append(company)
        }
    }
    // The arguments are positional, so their order must match the order of Hub's constructor
    // parameters.
    return Hub(
        id,
        quickHub.value,
        createdAtText,
        company,
        if (enabled.value) Hub.Status.ONLINE else Hub.Status.OFFLINE,
        Hub.Name(name),
        Hub.Description(description ?: "-"),
        tags?.map { Hub.Tag(it.id, it.name) } ?: emptyList(),
        endTime,
        getNotices(),
        disabledBecauseExpired?.value ?: false
    )
}
