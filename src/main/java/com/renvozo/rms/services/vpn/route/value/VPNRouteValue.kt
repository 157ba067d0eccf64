/*
 * Each route value pairs a fixed request key with its JSON form through BodyValue. HubId alone
 * also implements QueryValue, so it can be sent as a query parameter too.
 */
package com.renvozo.rms.services.vpn.route.value

import com.renvozo.rms.services.common.value.BodyValue
import com.renvozo.rms.services.common.value.QueryValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal sealed interface VPNRouteValue {
    data class HubId(val value: Int) : VPNRouteValue, BodyValue, QueryValue {
        override val key: String = "vpn_hub_id"
        /**
         * The query form is the decimal text of the id, so 42 becomes "42", while jsonElement
         * keeps it as a JSON number.
         */
        override val queryValue: String = value.toString()
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * The private value is reachable outside only through jsonElement or the data class's equals
     * and toString.
     */
    data class Name(private val value: String) : VPNRouteValue, BodyValue {
        override val key: String = "name"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class IPAddress(private val value: String) : VPNRouteValue, BodyValue {
        override val key: String = "ip_address"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Netmask(private val value: String) : VPNRouteValue, BodyValue {
        override val key: String = "netmask"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Unlike HubId, this id has no query form and is sent as a JSON number.
     */
    data class HubUserId(private val value: Int) : VPNRouteValue, BodyValue {
        override val key: String = "vpn_hub_user_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}
