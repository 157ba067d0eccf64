/*
 * Models one chart sample as min, max and average values plus a timestamp that renders itself
 * through a DateTimeFormatter with its stored pattern.
 */
package com.renvozo.features.taggeddevicesmetrics.chart

import com.renvozo.utils.DateTimeFormatter

data class DataPoint(
    val min: Value,
    val max: Value,
    val average: Value,
    val timestamp: Timestamp,
) {

    data class Value(
        val value: Double,
    )

    data class Timestamp(
        val timestamp: Long,
        private val formatter: DateTimeFormatter,
        private val format: String,
    ) {

        /**
         * Hands the raw Long and the stored pattern to the formatter's stringLocalTimezone call.
         */
        fun formatted(): String {
            return formatter.stringLocalTimezone(timestamp, format)
        }
    }

    // Points are identified by their timestamp only
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        javaClass != other?.javaClass -> false
        else -> timestamp.timestamp == (other as DataPoint).timestamp.timestamp
    }

    /**
     * Hashes the same Long that equals compares, so equal points always hash alike.
     */
    override fun hashCode(): Int {
        return timestamp.timestamp.hashCode()
    }
}
