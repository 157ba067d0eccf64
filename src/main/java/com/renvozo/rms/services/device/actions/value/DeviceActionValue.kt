/*
 * Typed request-body entries for device actions. Each variant pairs a fixed JSON key with a
 * JsonElement built once at construction, so a body collection can place the values under
 * "device_id" and "action".
 */
package com.renvozo.rms.services.device.actions.value

import com.renvozo.rms.services.common.value.BodyValue
import com.renvozo.rms.services.device.value.DeviceAction
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

interface DeviceActionValue {
    data class DeviceIds(private val value: Set<Int>) : DeviceActionValue, BodyValue {
        override val key: String = "device_id"
        /**
         * The ids become a JSON array of numbers in the set's iteration order, and an empty set
         * yields an empty array.
         */
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }

    data class Action(private val value: DeviceAction) : DeviceActionValue, BodyValue {
        override val key: String = "action"
        override val jsonElement: JsonElement = JsonPrimitive(value.toString())
    }
}
