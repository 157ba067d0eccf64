/*
 * Lists the buckets for how long ago a device's information was last updated; each constant is
 * encoded and decoded under the same snake_case string it holds in value.
 */
package com.renvozo.rms.services.device.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceInformationUpdated(val value: String) {
    @SerialName("never_been_updated") NEVER_BEEN_UPDATED("never_been_updated"),
    @SerialName("less_than_5_minutes_ago") LESS_THAN_5_MINUTES_AGO("less_than_5_minutes_ago"),
    @SerialName("more_than_5_minutes_ago") MORE_THAN_5_MINUTES_AGO("more_than_5_minutes_ago"),
    @SerialName("more_than_1_hour_ago") MORE_THAN_1_HOUR_AGO("more_than_1_hour_ago"),
    @SerialName("more_than_1_week_ago") MORE_THAN_1_WEEK_AGO("more_than_1_week_ago");

    /**
     * Returning value makes string templates produce the serialized name.
     */
    override fun toString(): String = value
}
