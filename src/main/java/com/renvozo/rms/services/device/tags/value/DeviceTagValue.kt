/*
 * Turns a device id and a set of tag ids into JSON body values. They are stored under the keys
 * device_id and tag_id.
 */
package com.renvozo.rms.services.device.tags.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface DeviceTagValue {

    data class DeviceId(private val value: Int) : DeviceTagValue, BodyValue {
        override val key: String = "device_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class TagIdList(private val value: Set<Int>) : DeviceTagValue, BodyValue {
        override val key: String = "tag_id"
        /**
         * Each id becomes one array element in the set's iteration order. For example, setOf(3, 5)
         * becomes [3,5], and an empty set becomes [].
         */
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }
}
