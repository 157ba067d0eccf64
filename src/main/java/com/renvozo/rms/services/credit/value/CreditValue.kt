/*
 * Wraps each field of a credit request body in a typed value that pairs a fixed JSON key with the
 * wrapped number or code type as a JSON primitive, so request builders can collect them as
 * BodyValue entries.
 */
package com.renvozo.rms.services.credit.value

import com.renvozo.rms.services.common.value.BodyValue
import com.renvozo.rms.services.creditCode.value.CreditCodeType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface CreditValue {

    data class TargetCompanyId(private val value: Int) : CreditValue, BodyValue {
        override val key = "target"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class SourceCompanyId(private val value: Int) : CreditValue, BodyValue {
        override val key = "source"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Amount(private val value: Int) : CreditValue, BodyValue {
        override val key = "amount"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Serializes the inner value property of the code type, not the type object itself, under the
     * credit_type_name key.
     */
    data class CreditTypeName(private val value: CreditCodeType) : CreditValue, BodyValue {
        override val key = "credit_type_name"
        override val jsonElement: JsonElement = JsonPrimitive(value.value)
    }
}
