/*
 * Lists VPN connection states, each paired with a display title string.
 */
package com.renvozo.rms.features.common.others

enum class VPNStatus(val title: String) {
    CONNECTED("Connected"),
    CONNECTING("Connecting"),
    DISCONNECTED("Disconnected"),
    DISCONNECTING("Disconnecting"),
    PAUSED("Paused")
}
