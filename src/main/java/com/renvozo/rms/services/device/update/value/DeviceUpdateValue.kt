/*
 * Wraps single request fields for device updates, each pairing a fixed key string with a
 * JsonElement through BodyValue. The element is built once, when the instance is constructed, from
 * a private value that callers cannot read back. As data classes, two wrappers with equal values
 * compare equal.
 */
package com.renvozo.rms.services.device.update.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

interface DeviceUpdateValue {

    data class DeviceId(private val value: Int) : DeviceUpdateValue, BodyValue {
        override val key = "id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * The set becomes a JSON array of numbers under "job_id". An empty set gives an empty array,
     * and the set type rules out duplicate ids.
     */
    data class PendingUpdatesIds(private val value: Set<Int> ) : DeviceUpdateValue, BodyValue {
        override val key = "job_id"
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) } )
    }

    data class FileId(private val value: Int) : DeviceUpdateValue, BodyValue {
        override val key = "file_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class IsOffline(private val value: Boolean) : DeviceUpdateValue, BodyValue {
        override val key = "offline"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class KeepSettings(private val value: Boolean) : DeviceUpdateValue, BodyValue {
        override val key = "keep_settings"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class ActionType(private val value: DeviceUpdateAction) : DeviceUpdateValue, BodyValue {
        override val key = "action"
        /**
         * This writes the action's plain string, such as "update_firmware", not the enum constant
         * name.
         */
        override val jsonElement: JsonElement = JsonPrimitive(value.value)
    }

}
