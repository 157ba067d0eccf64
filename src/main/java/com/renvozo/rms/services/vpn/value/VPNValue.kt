/*
 * Wraps individual VPN request parameters as typed values. Each value pairs a fixed key with a
 * JSON element that is built once, when the value is constructed. Callers therefore pick a
 * parameter by its type, not by its key string. Several types share the key "name", and two share
 * "device_id", so the chosen type does not change the emitted key. Only DeviceIds also supplies a
 * query-string form, by extending QueryValueSeparator.
 */
package com.renvozo.rms.services.vpn.value

import com.renvozo.rms.services.common.value.BodyValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.vpn.model.VPNEndpointModel
import com.renvozo.rms.services.vpn.model.VPNRouteModel
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Sealed interface representing various value types used in VPN-related API calls.
 */
sealed interface VPNValue {

    /**
     * The wrapped Int is private, so outside code can read only key and jsonElement, both of which
     * are fixed at construction.
     */
    data class CompanyId(private val value: Int) : VPNValue, BodyValue {
        override val key: String = "company_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Unlike most siblings, the Int stays public. It emits the same "device_id" key as DeviceIds,
     * but as a single number.
     */
    data class DeviceId(val value: Int) : VPNValue, BodyValue {
        override val key: String = "device_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Passing a Set drops duplicate ids before anything is encoded. The query and JSON forms both
     * follow the set's iteration order, so setOf(3, 7) yields the query "3,7" and the body [3,7].
     */
    data class DeviceIds(private val value: Set<Int>) : QueryValueSeparator<Int>(value), VPNValue, BodyValue {
        override val key: String = "device_id"
        /**
         * Each Int is rendered through a string template and joined with commas, with no spaces or
         * brackets.
         */
        override val queryValue: String = value.joinToString(",") { "$it" }
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }

    data class DeviceName(private val value: String) : VPNValue, BodyValue {
        override val key: String = "name"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Duration(private val value: Int) : VPNValue, BodyValue {
        override val key: String = "duration"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Enabled(private val value: Boolean) : VPNValue, BodyValue {
        override val key: String = "enabled"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class EndpointName(private val value: String) : VPNValue, BodyValue {
        override val key: String = "name"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Each endpoint model is turned into its own JSON object, giving one array entry per distinct
     * set element.
     */
    data class Endpoints(private val value: Set<VPNEndpointModel>) : VPNValue, BodyValue {
        override val key: String = "endpoint"
        override val jsonElement: JsonElement = JsonArray(value.map { it.encodeToJsonObject() })
    }

    data class HubDescription(private val value: String) : VPNValue, BodyValue {
        override val key: String = "description"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * A single id is wrapped in a one-element array, so 5 becomes "id": [5].
     */
    data class HubIdAsList(private val value: Int) : VPNValue, BodyValue {
        override val key: String = "id"
        override val jsonElement: JsonElement = JsonArray(listOf(JsonPrimitive(value)))
    }

    data class HubName(private val value: String) : VPNValue, BodyValue {
        override val key: String = "name"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class HubZone(private val value: String) : VPNValue, BodyValue {
        override val key: String = "hub_zone"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class IP(private val value: String) : VPNValue, BodyValue {
        override val key: String = "ip"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Netmask(private val value: String) : VPNValue, BodyValue {
        override val key: String = "netmask"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * The emitted value is the NetworkType's own value property, not the enum constant's name.
     */
    data class Network(private val value: NetworkType) : VPNValue, BodyValue {
        override val key: String = "network"
        override val jsonElement: JsonElement = JsonPrimitive(value.value)
    }

    data class QuickConnectHubName(private val value: String) : VPNValue, BodyValue {
        override val key: String = "hub_name"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class RouteName(private val value: String) : VPNValue, BodyValue {
        override val key: String = "name"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Routes(private val value: Set<VPNRouteModel>) : VPNValue, BodyValue {
        override val key: String = "routes"
        override val jsonElement: JsonElement = JsonArray(value.map { it.encodeToJsonObject() })
    }

    /**
     * As a sealed class with two objects, Status permits only true or false. Its boolean reaches
     * jsonElement through the superclass constructor, so Status.Enabled emits "status": true,
     * unlike the top-level Enabled, which uses the key "enabled".
     */
    sealed class Status(
        value: Boolean,
    ) : VPNValue,
        BodyValue {
        override val key: String = "status"
        override val jsonElement: JsonElement = JsonPrimitive(value)

        object Disabled : Status(false)

        object Enabled : Status(true)
    }

    /**
     * Tag ids get only a JSON array body form, with no comma-joined query form.
     */
    data class TagIds(private val value: Set<Int>) : VPNValue, BodyValue {
        override val key: String = "tag_id"
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }
}
