/*
 * Each case wraps one typed value and exposes it only as a fixed key plus a JSON primitive built
 * once at construction, through BodyValue. Callers can pick fields one at a time and send them as
 * key and element pairs. The interface is sealed, so a when over CompanyValue can cover all six
 * cases.
 */
package com.renvozo.rms.services.company.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface CompanyValue {

    /**
     * The wrapped value is private, so key and jsonElement are the only ways to read it.
     */
    data class ParentId(private val value: Int) : CompanyValue,
        BodyValue {
        override val key = "parent_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Email(private val value: String) : CompanyValue,
        BodyValue {
        override val key = "email"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Name(private val value: String) : CompanyValue,
        BodyValue {
        override val key = "name"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * JsonPrimitive of a Boolean gives a JSON true or false, not a quoted string.
     */
    data class ShowPayment(private val value: Boolean) : CompanyValue,
        BodyValue {
        override val key = "show_payment"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class SourceId(private val value: Int) : CompanyValue,
        BodyValue {
        override val key = "source"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class TargetId(private val value: Int) : CompanyValue,
        BodyValue {
        override val key = "target"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }
}
