/*
 * Turns a start and end Timestamp into start_date and end_date query parameters, each written as a
 * zone-less date-time string by the toRMSDateTime extension.
 */
package com.renvozo.rms.services.common

import com.renvozo.http.models.QueryParams
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.Timestamp

class DateRange(
    private val startDate: Timestamp,
    private val endDate: Timestamp
) {

    internal fun toQueryParams(): QueryParams {
        val queryParams = QueryParams()
        // Each date is formatted on its own, so a UTC start and a local end can be mixed in one
        // range.
        queryParams.put(START_DATE_KEY, startDate.toRMSDateTime())
        queryParams.put(END_DATE_KEY, endDate.toRMSDateTime())
        return queryParams
    }

    private companion object {
        private const val START_DATE_KEY = "start_date"
        private const val END_DATE_KEY = "end_date"
    }
}

/**
 * Gives a zone-less "yyyy-MM-dd HH:mm:ss" string from whole seconds: UTC wall-clock time when
 * isUTC(), else the system zone's.
 */
fun Timestamp.toRMSDateTime(): String {
    return if (isUTC()) {
        DateTimeFormatter.shared.stringUTC0(seconds, "yyyy-MM-dd HH:mm:ss")
    } else {
        DateTimeFormatter.shared.stringLocalTimezone(seconds, "yyyy-MM-dd HH:mm:ss")
    }
}
