/*
 * Wraps a Timestamp as the "start_date" body value, sent as a year-month-day string in the local
 * timezone.
 */
package com.renvozo.rms.services.common.value.common

import com.renvozo.rms.services.common.value.BodyValue
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.Timestamp
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

data class StartDate(private val value: Timestamp) : BodyValue {
    override val key: String = "start_date"
    private val pattern : String = "yyyy-MM-dd"
    private val formatter : DateTimeFormatter = DateTimeFormatter.shared
    /**
     * Evaluated during construction after pattern and formatter, which must remain declared above
     * this line.
     */
    override val jsonElement: JsonElement = JsonPrimitive(formatter.stringLocalTimezone(value.seconds, pattern))
}
