/*
 * Holds one VPN hub record that kotlinx.serialization decodes from snake_case JSON keys, with a
 * nested enum for the tunnel type carried under vpn_type.
 */
package com.renvozo.rms.services.vpn.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import com.renvozo.rms.services.tag.response.TagResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VPNHubResponse(
    val id: Int,
    val name: String,
    @SerialName("quick_hub")
    val quickHub: IntToBoolean,
    val description: String? = null,
    @SerialName("bytes_used")
    val bytesUsed: Float? = null,
    val enabled: IntToBoolean,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("vpn_type")
    val type: Type,
    @SerialName("company_name")
    val companyName: String? = null,
    val port: Int? = null,
    @SerialName("disabled_on_company_data_used")
    val disabledOnCompanyDataUsed: IntToBoolean? = null,
    @SerialName("disabled_for_inactive")
    val disabledForInactive: IntToBoolean? = null,
    @SerialName("disabled_for_inactive_without_users")
    val disabledForInactiveWithoutUsers: IntToBoolean? = null,
    @SerialName("disabled_because_expired")
    val disabledBecauseExpired: IntToBoolean? = null,
    @SerialName("start_time")
    val startTime: Long? = null,
    @SerialName("end_time")
    val endTime: Long? = null,
    @SerialName("updated_at")
    val updatedAt: String,
    @SerialName("created_at")
    val createdAt: String? = null,
    val tags: List<TagResponse>? = null,
    @SerialName("needs_cert_regeneration")
    val needsCertRegeneration: IntToBoolean,
    @SerialName("users_count")
    val usersCount: Int,
    @SerialName("ca_crt_expire_at")
    val caCrtExpireAt: String? = null,
    @SerialName("server_crt_expire_at")
    val serverCrtExpireAt: String? = null,
) {

    @Serializable
    enum class Type {
        @SerialName("tap")
        TAP,
        @SerialName("tun")
        TUN
    }
}
