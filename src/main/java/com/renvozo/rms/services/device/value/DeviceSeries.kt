/*
 * Device series codes, each serialized as the lowercase string in value, which toString also
 * returns.
 */
package com.renvozo.rms.services.device.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceSeries(val value: String) {
    @SerialName("rut") RUT("rut"),
    @SerialName("otd") OTD("otd"),
    @SerialName("tcr") TCR("tcr"),
    @SerialName("trb") TRB("trb"),
    @SerialName("tap") TAP("tap"),
    @SerialName("tsw") TSW("tsw");

    override fun toString(): String = value
}
