/*
 * Pairs a hub DHCP option's IP address with its WINS or DNS type and restart-related state.
 */
package com.renvozo.features.vpnhubs.details.configuration

data class DHCPOption(
    val ip: String,
    val state: State,
    val type: Type,
) {

    enum class State {
        ACTIVE,
        DELETED_AFTER_RESTART,
        ACTIVE_AFTER_RESTART,
    }

    enum class Type {
        WINS,
        DNS,
    }
}
