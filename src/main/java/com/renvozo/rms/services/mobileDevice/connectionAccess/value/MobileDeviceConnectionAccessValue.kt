/*
 * Wraps integer request parameters as typed values; each implements BodyValue by pairing a fixed
 * JSON key with its number as a JsonPrimitive, so a request body can be built from them.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccess.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface MobileDeviceConnectionAccessValue {
    data class MobileDeviceConnectionId(private val value: Int) : MobileDeviceConnectionAccessValue, BodyValue {
        override val key = "mobile_device_connection_id"
        /**
         * The wrapped Int is private, so it can only be read through this element, which is built
         * once when the value is created.
         */
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Duration(private val value: Int) : MobileDeviceConnectionAccessValue, BodyValue {
        override val key = "duration"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}
