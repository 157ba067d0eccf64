/*
 * Shows the network-level authentication option only for the RDP and VNC protocols and hides it
 * for every other protocol.
 */
package com.renvozo.features.remote.access.core.extension

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol

fun RemoteAccessProtocol.showNetworkLevelAuthOption() = when (this) {
    RemoteAccessProtocol.RDP,
    RemoteAccessProtocol.VNC -> true
    else -> false
}
