/*
 * Wraps tag fields as key and JSON value pairs usable as BodyValue, each under a fixed snake_case
 * key that differs from the Kotlin class name.
 */
package com.renvozo.rms.services.tag.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

interface TagValue {

    data class Name(private val value: String) : TagValue, BodyValue {
        override val key = "name"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Description(private val value: String) : TagValue, BodyValue {
        override val key = "description"
        override val jsonElement: JsonElement = JsonPrimitive(value)

    }

    /**
     * Unlike Name and Description, the value here is public so callers can read it back, and it
     * becomes a JSON number rather than a string.
     */
    data class CompanyId(val value: Int) : TagValue, BodyValue {
        override val key = "company_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)

    }
}
