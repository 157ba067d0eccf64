/*
 * Holds the fields UpdateUser can place in a JSON body; Role puts its string under the key role as
 * a JSON primitive.
 */
package com.renvozo.rms.services.user.builder

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface UserValue {
    data class Role(
        private val value: String
    ) : UserValue, BodyValue {
        override val key: String = "role"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}
