/*
 * Holds a serializable success flag and a list of single-parameter responses; both are nullable
 * and default to null when missing.
 */
package com.renvozo.rms.services.device.graph.response

import kotlinx.serialization.Serializable

@Serializable
data class DeviceSingleParameterDataListResponse(
    val success: Boolean? = null,
    val data: List<DeviceSingleParameterResponse>? = null
)
