/*
 * Wraps each device password request body field in its own type that pairs a fixed JSON key with
 * the value already encoded as a JSON element. Every variant implements both the sealed
 * DevicePasswordValue marker and BodyValue, so callers can restrict a set of fields to this group
 * while code that takes BodyValue reads key and jsonElement the same way. Each raw value is
 * private, so the encoded element is the only way to read it back.
 */
package com.renvozo.rms.services.device.password.value

import com.renvozo.rms.services.common.utils.IntToBoolean
import com.renvozo.rms.services.common.utils.toJsonPrimitive
import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface DevicePasswordValue {
    data class Password(private val value: String) : DevicePasswordValue, BodyValue {
        override val key: String = "password"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class PasswordConfirmation(private val value: String) : DevicePasswordValue, BodyValue {
        override val key: String = "password_confirmation"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class UseSpecialCharacters(private val value: Boolean) : DevicePasswordValue, BodyValue {
        override val key: String = "use_special"
        // Sent as an integer-backed boolean rather than a JSON true/false
        override val jsonElement: JsonElement = IntToBoolean(value).toJsonPrimitive()
    }

    /**
     * Unlike use_special, this flag is sent as a plain JSON true or false.
     */
    data class ShowPasswordInSummary(private val value: Boolean) : DevicePasswordValue, BodyValue {
        override val key: String = "show_password"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class PasswordLength(private val value: Int) : DevicePasswordValue, BodyValue {
        override val key: String = "length"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class DeviceId(private val value: Int) : DevicePasswordValue, BodyValue {
        override val key: String = "id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}
