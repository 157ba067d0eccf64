/*
 * Connection protocols an entry can use, each titled with its own name.
 */
package com.renvozo.features.remote.access.core.domain

enum class RemoteAccessProtocol(val title: String) {
    SSH("SSH"),
    TELNET("TELNET"),
    HTTP("HTTP"),
    HTTPS("HTTPS"),
    RDP("RDP"),
    VNC("VNC"),
    SFTP("SFTP")
}
