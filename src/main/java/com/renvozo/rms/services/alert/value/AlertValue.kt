/*
 * Wraps an alert token as a request body entry that is sent under the key token as a JSON string.
 */
package com.renvozo.rms.services.alert.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface AlertValue {
    data class Token(private val value: String): AlertValue, BodyValue {
        override val key: String = "token"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}
