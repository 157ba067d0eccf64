/*
 * Builds a POST request that sets the network and status rules for one device in one hub. The
 * constructor converts the public Network and Status choices into internal VPNValue entries and
 * stores them in the body. build encodes that body as JSON and places both IDs in the path.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.value.NetworkType
import com.renvozo.rms.services.vpn.value.VPNValue

class ChangeVPNHubDeviceRules internal constructor(
    private val hubId: Int,
    private val deviceId: Int,
    network: Network,
    status: Status
) : RMSRequest {
    private val bodyValues = BodyValues()

    init {
        bodyValues.put(
            network.toValue(),
            status.toValue()
        )
    }

    enum class Network {
        WAN,
        LAN;

        /**
         * Converts the public choice into the internal value; for example, LAN becomes
         * VPNValue.Network(NetworkType.LAN).
         */
        internal fun toValue() = when (this) {
            WAN -> VPNValue.Network(NetworkType.WAN)
            LAN -> VPNValue.Network(NetworkType.LAN)
        }
    }

    enum class Status {
        ENABLED,
        DISABLED;

        /**
         * Converts the public status choice into its internal VPNValue.Status object.
         */
        internal fun toValue(): VPNValue.Status = when (this) {
            ENABLED -> VPNValue.Status.Enabled
            DISABLED -> VPNValue.Status.Disabled
        }
    }

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "vpn/hubs/${hubId}/devices/${deviceId}/rules",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )
}
