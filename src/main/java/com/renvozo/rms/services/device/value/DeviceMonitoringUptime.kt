/*
 * Buckets device uptime into up to an hour, a day or a month, beyond a month, or unknown, each
 * serialized under its value string.
 */
package com.renvozo.rms.services.device.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceMonitoringUptime(val value: String) {
    @SerialName("up_to_1_hour_ago") UP_TO_1_HOUR_AGO("up_to_1_hour_ago"),
    @SerialName("up_to_1_day_ago") UP_TO_1_DAY_AGO("up_to_1_day_ago"),
    @SerialName("up_to_1_month_ago") UP_TO_1_MONTH_AGO("up_to_1_month_ago"),
    @SerialName("more_than_1_month_ago") MORE_THAN_1_MONTH_AGO("more_than_1_month_ago"),
    @SerialName("unknown") UNKNOWN("unknown");

    override fun toString(): String = value
}
