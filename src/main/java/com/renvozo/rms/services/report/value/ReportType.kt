/*
 * Separates single reports from periodic ones; each entry serializes and prints as its lowercase
 * value string.
 */
package com.renvozo.rms.services.report.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("EnumEntryName")
@Serializable
enum class ReportType(val value: String) {
    @SerialName("single")
    SINGLE("single"),

    @SerialName("periodic")
    PERIODIC("periodic");

    override fun toString(): String {
        return value
    }
}
