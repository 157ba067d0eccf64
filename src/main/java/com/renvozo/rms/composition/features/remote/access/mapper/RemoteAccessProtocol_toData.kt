package com.renvozo.rms.composition.features.remote.access.mapper

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.rms.services.common.value.Protocol

internal fun RemoteAccessProtocol.toData(): Protocol {
    return when (this) {
        RemoteAccessProtocol.SSH -> Protocol.SSH
        RemoteAccessProtocol.TELNET -> Protocol.TELNET
        RemoteAccessProtocol.HTTP -> Protocol.HTTP
        RemoteAccessProtocol.HTTPS -> Protocol.HTTPS
        RemoteAccessProtocol.RDP -> Protocol.RDP
        RemoteAccessProtocol.VNC -> Protocol.VNC
        RemoteAccessProtocol.SFTP -> Protocol.SFTP
    }
}
