/*
 * Lists the kinds of report target; each entry's serialized name equals its value, which toString
 * also returns.
 */
package com.renvozo.rms.services.report.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("EnumEntryName")
@Serializable
enum class ReportApplyFor(val value: String) {
    @SerialName("device")
    DEVICE("device"),

    @SerialName("company")
    COMPANY("company"),

    @SerialName("tag")
    TAG("tag");

    override fun toString(): String {
        return value
    }
}
