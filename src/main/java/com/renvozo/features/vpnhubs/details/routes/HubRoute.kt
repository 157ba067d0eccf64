/*
 * Models one hub route as an address with an optional link, a netmask, a restart-related state and
 * an optional client.
 */
package com.renvozo.features.vpnhubs.details.routes

data class HubRoute(
    val ip: IP,
    val netmask: String,
    val state: State,
    val client: Client? = null,
) {
    enum class State {
        DELETED_AFTER_RESTART, ACTIVE, ACTIVE_AFTER_RESTART,
    }

    data class IP(
        val value: String,
        val link: String?,
    ) {
        fun toUI(): String {
            // An empty value displays as "-", while a blank but non-empty value is returned
            // unchanged.
            if (value.isEmpty()) return "-"
            return value
        }
    }

    data class Client(
        val id: Int,
        val name: String,
    )
}
