/*
 * Wraps DHCP option fields as request body values, each pairing a fixed JSON key with its value as
 * a JSON primitive.
 */
package com.renvozo.rms.services.vpn.dhcp.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal sealed interface VPNDHCPValue {
    data class IPAddress(private val value: String) : VPNDHCPValue, BodyValue {
        override val key: String = "ip_address"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Type(private val value: DHCPOptionType) : VPNDHCPValue, BodyValue {
        override val key: String = "type"
        /**
         * Sends the enum's value string rather than the enum itself, so the JSON text follows
         * DHCPOptionType.value.
         */
        override val jsonElement: JsonElement = JsonPrimitive(value.value)
    }
}
