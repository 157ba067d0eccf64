/*
 * Holds one VPN hub user record decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys to properties.
 */
package com.renvozo.rms.services.vpn.user.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import com.renvozo.rms.services.device.value.DeviceStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with a null default may be missing from the input; id, type, enabled and
 * needsCertRegeneration have no default, so decoding fails without them.
 */
@Serializable
data class VPNHubUserResponse(
    val id: Int,
    val name: String? = null,
    val type: Type,
    @SerialName("object_id") val objectId: Int? = null,
    val ip: String? = null,
    val enabled: IntToBoolean,
    @SerialName("company_id") val companyId: Int? = null,
    @SerialName("company_name") val companyName: String? = null,
    @SerialName("vpn_hub_id") val vpnHubId: Int? = null,
    val model: String? = null,
    @SerialName("is_facelift") val isFacelift: IntToBoolean? = null,
    val status: DeviceStatus? = null,
    @SerialName("needs_cert_regeneration") val needsCertRegeneration: IntToBoolean,
) {
    /**
     * Decoding matches the type string against these serial names; any other value makes decoding
     * fail.
     */
    @Serializable
    enum class Type {
        @SerialName("custom_user")
        CUSTOM_USER,

        @SerialName("rms_user")
        RMS_USER,

        @SerialName("device")
        DEVICE,
    }
}
