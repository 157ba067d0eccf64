/*
 * Typed report field values: Name and Description also act as BodyValue entries, each pairing a
 * fixed JSON key with its string wrapped as a JSON primitive.
 */
package com.renvozo.rms.services.report.generated.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

sealed interface GeneratedReportValue {

    data class Name(private val value: String) : GeneratedReportValue, BodyValue {
        override val key: String = "name"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    data class Description(private val value: String) : GeneratedReportValue, BodyValue {
        override val key: String = "description"
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Id carries a plain Int and, unlike Name and Description, supplies no key or JSON element.
     */
    data class Id(val value: Int) : GeneratedReportValue
}
