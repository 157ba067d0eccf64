/*
 * Wraps single mobile-device attributes as typed values, each pairing a fixed JSON key with a JSON
 * element built from the wrapped value. Every class implements both the MobileDeviceValue grouping
 * interface and BodyValue, so code that takes BodyValue can read each key together with its
 * element. Both properties are computed once, at construction, from the private value, which is
 * not otherwise exposed.
 */
package com.renvozo.rms.services.mobileDevice.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Declares no members; it only groups the device attribute types so they can be handled under one
 * type.
 */
interface MobileDeviceValue {
    /**
     * Data class equality compares the wrapped value, so two instances holding the same string are
     * equal even though the value is private.
     */
    data class DeviceUUID(private val value: String) : MobileDeviceValue, BodyValue {
        override val key: String = "device_uuid"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class DeviceToken(private val value: String) : MobileDeviceValue, BodyValue {
        override val key: String = "device_token"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class OperatingSystem(private val value: MobileDeviceOperatingSystem) : MobileDeviceValue, BodyValue {
        override val key: String = "operating_system"
        /**
         * Relies on the enum's overridden toString, so IOS becomes the JSON string "ios", matching
         * its serial name.
         */
        override val jsonElement: JsonElement = JsonPrimitive(value.toString())
    }

    data class Manufacturer(private val value: String) : MobileDeviceValue, BodyValue {
        override val key: String = "manufacturer"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Model(private val value: String) : MobileDeviceValue, BodyValue {
        override val key: String = "model"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * The Int is kept as a JSON number, not as a string.
     */
    data class ScreenWidth(private val value: Int) : MobileDeviceValue, BodyValue {
        override val key: String = "screen_width"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class ScreenHeight(private val value: Int) : MobileDeviceValue, BodyValue {
        override val key: String = "screen_height"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Hardware(private val value: String) : MobileDeviceValue, BodyValue {
        override val key: String = "hardware"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * CPU usage is held as text, so it is emitted as a JSON string even when it looks numeric.
     */
    data class CPUUsage(private val value: String) : MobileDeviceValue, BodyValue {
        override val key: String = "cpu_usage"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class NetworkState(private val value: String) : MobileDeviceValue, BodyValue {
        override val key: String = "network_state"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class TagIds(private val value: Set<Int>) : MobileDeviceValue, BodyValue {
        override val key: String = "tag_id"
        /**
         * Builds a JSON array of numbers in the set's iteration order, so setOf(3, 7) becomes
         * [3,7]; an empty set gives [].
         */
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }

    data class Battery(private val value: Int) : MobileDeviceValue, BodyValue {
        override val key: String = "battery"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Latitude(private val value: Double) : MobileDeviceValue, BodyValue {
        override val key: String = "latitude"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Longitude(private val value: Double) : MobileDeviceValue, BodyValue {
        override val key: String = "longitude"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}
