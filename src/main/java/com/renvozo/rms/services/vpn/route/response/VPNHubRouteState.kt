/*
 * Defines the three route states, each read from and written as its lowercase snake_case JSON
 * string.
 */
package com.renvozo.rms.services.vpn.route.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VPNHubRouteState {
    @SerialName("deleted_after_restart")
    DELETED_AFTER_RESTART,
    @SerialName("active")
    ACTIVE,
    @SerialName("active_after_restart")
    ACTIVE_AFTER_RESTART
}
