/*
 * Defines file-related body values; Description supplies the key "description" and wraps its text
 * as a JSON string primitive.
 */
package com.renvozo.rms.services.file.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface FileValue {

    data class Description(
        private val value: String
    ): FileValue, BodyValue {
        override val key: String = "description"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}
