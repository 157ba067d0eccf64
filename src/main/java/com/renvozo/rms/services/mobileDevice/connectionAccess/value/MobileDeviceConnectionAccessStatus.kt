/*
 * Lists the states a connection access can report, each mapped to a snake_case wire string through
 * its SerialName.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccess.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MobileDeviceConnectionAccessStatus(val value: String) {
    @SerialName("active")
    ACTIVE("active"),
    @SerialName("closed_by_user")
    CLOSED_BY_USER("closed_by_user"),
    @SerialName("expired")
    EXPIRED("expired"),
    @SerialName("failed")
    FAILED("failed"),
    @SerialName("out_of_data")
    OUT_OF_DATA("out_of_data");

    /**
     * Returns the same string as the SerialName, so string interpolation gives the serialized
     * form, e.g. OUT_OF_DATA prints out_of_data.
     */
    override fun toString() = value
}
