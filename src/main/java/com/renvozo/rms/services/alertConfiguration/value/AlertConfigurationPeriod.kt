package com.renvozo.rms.services.alertConfiguration.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Period over which a mobile data warning counts usage (the period key).
 */
@Serializable
enum class AlertConfigurationPeriod(val value: String) {
    @SerialName("day") DAY("day"),
    @SerialName("week") WEEK("week"),
    @SerialName("month") MONTH("month"),
    ;

    override fun toString(): String = value
}
