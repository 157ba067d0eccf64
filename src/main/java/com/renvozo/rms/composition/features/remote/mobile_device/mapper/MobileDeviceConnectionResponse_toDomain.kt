/*
 * Converts a connection response from the service layer into the domain connection model and fills
 * gaps with fixed fallbacks. Missing names become empty trimmed text, a missing company id becomes
 * 1, and a missing model becomes "-". Tags become an empty list when absent.
 */
package com.renvozo.rms.composition.features.remote.mobile_device.mapper

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceTag
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.features.common.domain.model.TrimmedValue
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.mobileDevice.connection.response.MobileDeviceConnectionResponse
import com.renvozo.utils.DateTimeFormatter

/**
 * A non-null protocol argument overrides the response's own protocol: passing "SSH" yields "SSH"
 * even if the response says HTTP.
 */
fun MobileDeviceConnectionResponse.toDomain(
    protocol: String? = null,
) =
    RemoteMobileDeviceConnection(
        id = id,
        mobileDeviceId = mobileDeviceId,
        name = TrimmedValue(name.orEmpty()),
        companyId = companyId ?: 1,
        companyName = TrimmedValue(companyName.orEmpty()),
        model = mobileDeviceModel ?: "-",
        protocol = protocol ?: when (this.protocol) {
            Protocol.HTTP -> "HTTP"
            Protocol.HTTPS -> "HTTPS"
            Protocol.RDP -> "RDP"
            Protocol.VNC -> "VNC"
            Protocol.SFTP -> "SFTP"
            Protocol.SSH -> "SSH"
            Protocol.TELNET -> "TELNET"
            // With no override and no protocol in the response, "-" is shown.
            null -> "-"
        },
        createdAt = createdAt?.let {
            // createdAt is rendered in the local timezone using the rmsFormat pattern, and a null
            // createdAt becomes "-".
            DateTimeFormatter.shared.localTimezone(
                date = it,
                pattern = DateTimeFormatter.rmsFormat,
            )
        } ?: "-",
        tags = tags?.map { tagResponse ->
            RemoteMobileDeviceTag(
                id = tagResponse.id,
                name = tagResponse.name,
            )
        } ?: emptyList(),
    )
