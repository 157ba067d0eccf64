/*
 * Wraps a command string as a body value whose key is "command" and whose JSON element is that
 * string as a primitive.
 */
package com.renvozo.rms.services.device.command.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

interface DeviceCommandValue {
    data class Command(private val value: String) : DeviceCommandValue, BodyValue {
        override val key: String =
            "command"
        override val jsonElement: JsonElement =
            JsonPrimitive(value)
    }
}
