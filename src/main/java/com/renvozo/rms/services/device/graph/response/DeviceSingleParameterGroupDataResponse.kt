/*
 * Holds a serializable success flag and one grouped single-parameter response; both are nullable
 * and default to null when missing.
 */
package com.renvozo.rms.services.device.graph.response

import kotlinx.serialization.Serializable

@Serializable
data class DeviceSingleParameterGroupDataResponse(
    val success: Boolean? = null,
    val data: DeviceSingleParameterGroupResponse? = null
)
