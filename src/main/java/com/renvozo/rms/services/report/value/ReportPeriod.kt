/*
 * Lists report period choices, with serialized names and toString output both equal to value;
 * CUSTOM sits beside the fixed day, week and month spans.
 */
package com.renvozo.rms.services.report.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("EnumEntryName")
@Serializable
enum class ReportPeriod(val value: String) {
    @SerialName("day")
    DAY("day"),
    @SerialName("week")
    WEEK("week"),
    @SerialName("month")
    MONTH("month"),
    @SerialName("custom")
    CUSTOM("custom");

    override fun toString(): String {
        return value
    }
}
