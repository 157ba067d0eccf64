/*
 * Converts a device remote access configuration from the service response into the domain
 * RemoteAccess, replacing missing values with display defaults and translating the service
 * protocol enum to the domain one case by case.
 */
package com.renvozo.rms.composition.features.remote.access.mapper

import com.renvozo.features.remote.access.core.domain.RemoteAccess
import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.core.domain.RemoteAccessTag
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.device.access.response.DeviceRemoteAccessConfigurationResponse
import com.renvozo.utils.DateTimeFormatter

internal fun DeviceRemoteAccessConfigurationResponse.toDomain(): RemoteAccess {
    // The shared formatter moves createdAt into the local timezone using the rms pattern, and a
    // null createdAt stays "-".
    val formatter = DateTimeFormatter.shared
    val rmsFormat = DateTimeFormatter.rmsFormat

    // Null text fields become "-", and name does too when it is empty, so "" gives "-" while an
    // empty IP or port stays empty; a missing company id becomes 1 and missing tags become an
    // empty list.
    return RemoteAccess(
        id = id,
        deviceId = deviceId,
        name = name.takeIf { !it.isNullOrEmpty() } ?: "-",
        ip = destinationIp ?: "-",
        port = destinationPort ?: "-",
        protocol = when (protocol) {
            Protocol.SSH -> RemoteAccessProtocol.SSH
            Protocol.TELNET -> RemoteAccessProtocol.TELNET
            Protocol.HTTP -> RemoteAccessProtocol.HTTP
            Protocol.HTTPS -> RemoteAccessProtocol.HTTPS
            Protocol.RDP -> RemoteAccessProtocol.RDP
            Protocol.VNC -> RemoteAccessProtocol.VNC
            Protocol.SFTP -> RemoteAccessProtocol.SFTP
        },
        networkLevelAuthentication = credentialsRequired.value,
        companyId = companyId ?: 1,
        companyName = companyName ?: "-",
        tags = tags?.map { RemoteAccessTag(it.id, it.name) } ?: emptyList(),
        createdAt = createdAt?.let { formatter.localTimezone(it, rmsFormat) } ?: "-",
    )
}
