/*
 * Wraps a Timestamp as the "end_date" body value, sent as a year-month-day string in the local
 * timezone through the shared formatter.
 */
package com.renvozo.rms.services.common.value.common

import com.renvozo.rms.services.common.value.BodyValue
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.Timestamp
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

data class EndDate(private val value: Timestamp) : BodyValue {
    private val pattern : String = "yyyy-MM-dd"
    private val formatter : DateTimeFormatter = DateTimeFormatter.shared

    init {
        println("EndDate")
        println(value.seconds)
    }

    override val key: String = "end_date"
    /**
     * Computed once at construction, so pattern and formatter must stay declared above it because
     * Kotlin runs property initializers in order.
     */
    override val jsonElement: JsonElement = JsonPrimitive(formatter.stringLocalTimezone(value.seconds, pattern))
}
