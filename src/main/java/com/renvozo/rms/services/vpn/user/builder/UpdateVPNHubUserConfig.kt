/*
 * Builds the POST request that sets how a hub user gets its IP address. Callers pass either
 * IPAddress.DHCP or IPAddress.Static. Init turns that choice into a mode in the JSON body, plus an
 * IP address for Static only. The nested IPMode is mapped to the value package's IPMode before it
 * is stored.
 */
package com.renvozo.rms.services.vpn.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.user.value.VPNUserValue

class UpdateVPNHubUserConfig internal constructor(
    private val userId: Int,
    ipAddress: IPAddress,
) : RMSRequest {
    private val bodyValues = BodyValues()

    init {
        with(bodyValues) {
            put(VPNUserValue.Mode(ipAddress.mode.toValue()))
            // DHCP leaves ip null, so only the mode is put into the body, while Static always
            // carries an ip.
            ipAddress.ip?.let { put(VPNUserValue.IPAddress(it)) }
        }
    }

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "vpn/hubs/users/$userId",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )

    enum class IPMode {
        DHCP, STATIC;

        // An exhaustive when maps each builder constant to the value-layer constant of the same
        // name.
        fun toValue() = when (this) {
            DHCP -> com.renvozo.rms.services.vpn.user.value.IPMode.DHCP
            STATIC -> com.renvozo.rms.services.vpn.user.value.IPMode.STATIC
        }
    }

    /**
     * The sealed classes tie each mode to its ip. Static must supply one, and DHCP always uses the
     * default null.
     */
    sealed class IPAddress(val mode: IPMode, open val ip: String? = null) {
        data class Static(override val ip: String) : com.renvozo.rms.services.vpn.user.builder.UpdateVPNHubUserConfig.IPAddress(IPMode.STATIC, ip)
        object DHCP : com.renvozo.rms.services.vpn.user.builder.UpdateVPNHubUserConfig.IPAddress(IPMode.DHCP)
    }
}
