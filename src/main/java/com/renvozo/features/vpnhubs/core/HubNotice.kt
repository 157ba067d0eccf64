package com.renvozo.features.vpnhubs.core

/**
 * A notice shown on a hub: its text and how serious it is.
 */
data class HubNotice(
    val message: String,
    val type: Type
) {
    enum class Type {
        INFO,
        WARNING,
        ERROR
    }
}
