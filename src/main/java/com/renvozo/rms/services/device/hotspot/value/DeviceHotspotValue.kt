/*
 * Wraps hotspot username and password strings as typed values, each emitting a JSON string
 * primitive under a fixed key for request bodies.
 */
package com.renvozo.rms.services.device.hotspot.value

import com.renvozo.rms.services.common.value.BodyValue
import com.renvozo.rms.services.common.value.QueryValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal sealed interface DeviceHotspotValue {
    /**
     * Only Username is also a QueryValue, so the same string feeds both query and body.
     */
    data class Username(override val queryValue: String) : DeviceHotspotValue, BodyValue, QueryValue {
        override val key: String = "username"
        override val jsonElement: JsonElement = JsonPrimitive(queryValue)
    }

    data class Password(private val value: String) : DeviceHotspotValue, BodyValue {
        override val key: String = "password"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}
