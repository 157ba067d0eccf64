/*
 * Wraps device access request parameters as small typed values, each pairing a fixed key with an
 * encoded form of one wrapped value. QueryValue types supply a query string, BodyValue types
 * supply a JSON element, and DevicePortList takes its encoding from QueryValueSeparator and only
 * sets a key. The marker interface puts all of them under one type. Keys and encoded values are
 * plain vals, computed once at construction.
 */
package com.renvozo.rms.services.device.access.value

import com.renvozo.rms.services.common.value.BodyValue
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

interface DeviceAccessValue {

    data class AccessType(private val value: DeviceAccessType) :
        DeviceAccessValue,
        QueryValue {
        override val key: String = "type"
        /**
         * Uses DeviceAccessType.toString, so WEB_UI becomes "webui".
         */
        override val queryValue: String = value.toString()
    }

    data class ConnectionProtocol(private val value: Protocol) :
        DeviceAccessValue,
        BodyValue {
        override val key: String = "protocol"
        /**
         * The protocol is sent as a JSON string holding its toString text.
         */
        override val jsonElement: JsonElement = JsonPrimitive(value.toString())
    }

    data class ConnectionUrl(private val value: String) :
        DeviceAccessValue,
        BodyValue {
        override val key: String = "url"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class CredentialsRequiredOnConnect(private val value: Boolean) :
        DeviceAccessValue,
        BodyValue {
        override val key: String = "credentials_required"
        /**
         * Encoded as a JSON boolean, not as the text "true" or "false".
         */
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class DestinationIP(private val value: String) :
        DeviceAccessValue,
        BodyValue {
        override val key: String = "destination_ip"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class DestinationPort(private val value: Int) :
        DeviceAccessValue,
        BodyValue {
        override val key: String = "destination_port"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Only this wrapper exposes its value publicly.
     */
    data class DeviceId(val value: Int) :
        DeviceAccessValue,
        BodyValue {
        override val key: String = "device_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * The set is passed to QueryValueSeparator, which builds the query form.
     */
    data class DevicePortList(private val value: Set<Int>) :
        QueryValueSeparator<Int>(value),
        DeviceAccessValue {
        override val key: String = "ports"
    }

    data class Duration(private val value: Int) :
        DeviceAccessValue,
        BodyValue {
        override val key: String = "duration"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class PortType(private val value: DevicePortType) :
        DeviceAccessValue,
        QueryValue {
        /**
         * Uses the same key as AccessType.
         */
        override val key: String = "type"
        /**
         * Reads DevicePortType.value rather than calling toString.
         */
        override val queryValue: String = value.value
    }

    data class RemoteAccessConfigIds(private val value: Set<Int>) :
        DeviceAccessValue,
        BodyValue {
        override val key: String = "id"
        /**
         * Each id becomes a number in a JSON array, so setOf(3, 7) gives [3,7]. An empty set gives
         * [].
         */
        override val jsonElement: JsonElement = JsonArray(value.map(::JsonPrimitive))
    }

    data class RemoteAccessName(private val value: String) :
        DeviceAccessValue,
        BodyValue {
        override val key: String = "name"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class SrcPort(private val value: Int) :
        DeviceAccessValue,
        BodyValue {
        override val key: String = "src_port"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class TagIds(private val value: Set<Int>) :
        DeviceAccessValue,
        BodyValue {
        override val key: String = "tag_id"
        /**
         * Same array encoding as RemoteAccessConfigIds, under the key "tag_id".
         */
        override val jsonElement: JsonElement = JsonArray(value.map(::JsonPrimitive))
    }
}
