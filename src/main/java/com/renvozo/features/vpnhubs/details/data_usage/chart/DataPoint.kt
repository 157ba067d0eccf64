/*
 * Pairs a byte amount with a timestamp that formats itself through the formatter's
 * stringLocalTimezone using its stored pattern.
 */
package com.renvozo.features.vpnhubs.details.data_usage.chart

import com.renvozo.utils.Bytes
import com.renvozo.utils.DateTimeFormatter

data class DataPoint(
    val data: Bytes,
    val timestamp: Timestamp,
) {
    data class Timestamp(
        val timestamp: Long,
        private val formatter: DateTimeFormatter,
        private val format: String,
    ) {
        fun formatted(): String = formatter.stringLocalTimezone(timestamp, format)
    }

    // Points are identified by their timestamp value only
    override fun hashCode(): Int = timestamp.timestamp.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        // Points at the same instant are equal even when their byte amounts or formats differ, so
        // a set of points keeps one per instant.
        return timestamp.timestamp == (other as DataPoint).timestamp.timestamp
    }
}
