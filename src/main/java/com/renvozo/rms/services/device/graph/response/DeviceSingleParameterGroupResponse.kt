/*
 * Pairs the readings decoded from the "Maximum" and "Minimum" JSON keys, and a missing key leaves
 * that side null.
 */
package com.renvozo.rms.services.device.graph.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceSingleParameterGroupResponse(
    @SerialName("Maximum") val maximum: DeviceSingleParameterGroupWrappedResponse? = null,
    @SerialName("Minimum") val minimum: DeviceSingleParameterGroupWrappedResponse? = null
)
