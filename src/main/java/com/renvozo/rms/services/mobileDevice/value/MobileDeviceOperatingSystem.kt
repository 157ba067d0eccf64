/*
 * Lists the two mobile operating systems; each one serializes and prints as the same lowercase
 * string.
 */
package com.renvozo.rms.services.mobileDevice.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MobileDeviceOperatingSystem(val value: String) {
    @SerialName("android")
    ANDROID("android"),

    @SerialName("ios")
    IOS("ios");

    override fun toString(): String {
        return value
    }
}
