/*
 * Typed request-body fields for credit codes. Each case pairs a fixed JSON key with its value
 * wrapped as a JSON primitive, through the BodyValue key and jsonElement members. The sealed
 * CreditCodeValue interface groups these cases. Each wrapped value is private, so callers see it
 * only as the encoded jsonElement.
 */
package com.renvozo.rms.services.creditCode.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface CreditCodeValue {
    data class Amount(private val value: Int) : BodyValue, CreditCodeValue {
        override val key: String = "amount"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Code(private val value: String) : BodyValue, CreditCodeValue {
        override val key: String = "code"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Comment(private val value: String) : BodyValue, CreditCodeValue {
        override val key: String = "comment"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class CompanyId(private val value: Int) : BodyValue, CreditCodeValue {
        override val key: String = "company_id"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * This nested class has the same name as the enum and hides it inside this interface, so the
     * enum type must be written fully qualified here.
     */
    data class CreditCodeType(private val value: com.renvozo.rms.services.creditCode.value.CreditCodeType) : BodyValue, CreditCodeValue {
        override val key: String = "credit_type_name"
        /**
         * Sends the enum's string, not its constant name: MANAGEMENT_5Y becomes "management_5y"
         * under the key credit_type_name.
         */
        override val jsonElement: JsonElement = JsonPrimitive(value.value)
    }
}
