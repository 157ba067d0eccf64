/*
 * Holds one VPN client record, linked to a hub by hubId, with a client type and an enabled flag.
 */
package com.renvozo.rms.features.common.domain.model

data class VPNClient(
        val id: Int,
        val hubId: Int,
        val name: String,
        val type: Type,
        val enabled: Boolean
) {
    enum class Type {
        CUSTOM_USER,
        RMS_USER,
        DEVICE;
    }
}
