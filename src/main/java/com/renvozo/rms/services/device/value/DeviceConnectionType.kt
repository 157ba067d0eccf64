/*
 * Kotlin identifiers cannot begin with a digit, so the constant names carry a leading underscore,
 * while the serial names and toString keep plain strings like "5g".
 */
package com.renvozo.rms.services.device.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceConnectionType(val value: String) {

    @SerialName("5g")
    _5G("5g"),

    @SerialName("4g")
    _4G("4g"),

    @SerialName("3g")
    _3G("3g"),

    @SerialName("2g")
    _2G("2g"),

    @SerialName("unknown")
    UNKNOWN("unknown");

    override fun toString() = value
}
