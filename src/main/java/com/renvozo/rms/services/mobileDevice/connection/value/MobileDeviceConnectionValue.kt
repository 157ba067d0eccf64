/*
 * Wraps single request fields for mobile device connections as pairs of a JSON key and a JSON
 * value. Each case of the sealed interface fixes its key and builds its JsonElement once, at
 * construction, from the private value it holds.
 */
package com.renvozo.rms.services.mobileDevice.connection.value

import com.renvozo.rms.services.common.value.BodyValue
import com.renvozo.rms.services.common.value.Protocol
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface MobileDeviceConnectionValue {
    data class ConnectionName(private val value: String) : MobileDeviceConnectionValue, BodyValue {
        override val key: String = "name"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class MobileDeviceId(private val value: Int) : MobileDeviceConnectionValue, BodyValue {
        override val key: String = "mobile_device_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * The port stays a String, so it is written as a JSON string (for example "8080"), while
     * MobileDeviceId's Int becomes a JSON number.
     */
    data class Port(private val value: String) : MobileDeviceConnectionValue, BodyValue {
        override val key: String = "port"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class IP(private val value: String) : MobileDeviceConnectionValue, BodyValue {
        override val key: String = "ip"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class ConnectionProtocol(private val value: Protocol) : MobileDeviceConnectionValue,
        BodyValue {
        override val key: String = "protocol"
        /**
         * The protocol text is whatever Protocol's toString returns.
         */
        override val jsonElement: JsonElement = JsonPrimitive(value.toString())
    }

    data class TagIds(private val value: Set<Int>) : MobileDeviceConnectionValue, BodyValue {
        override val key: String = "tag_id"
        /**
         * A set cannot repeat an id, so setOf(3, 7) becomes [3,7] in the set's iteration order,
         * and an empty set gives []; Ids below builds its array the same way.
         */
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }

    data class Ids(private val value: Set<Int>) : MobileDeviceConnectionValue, BodyValue {
        override val key: String = "id"
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }
}
