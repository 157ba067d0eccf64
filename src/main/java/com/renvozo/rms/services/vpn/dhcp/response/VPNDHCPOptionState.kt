/*
 * Maps the server's snake_case state strings onto enum constants; kotlinx rejects any other string
 * while decoding.
 */
package com.renvozo.rms.services.vpn.dhcp.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VPNDHCPOptionState {
    @SerialName("deleted_after_restart") DELETED_AFTER_RESTART,
    @SerialName("active") ACTIVE,
    @SerialName("active_after_restart") ACTIVE_AFTER_RESTART
}
