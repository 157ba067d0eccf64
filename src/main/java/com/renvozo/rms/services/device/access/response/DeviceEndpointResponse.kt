/*
 * Device endpoint record; decoding fails unless all four fields are present.
 */
package com.renvozo.rms.services.device.access.response

import kotlinx.serialization.Serializable

@Serializable
data class DeviceEndpointResponse(
    val ip: String,
    val mac: String,
    val ports: List<Int>,
    val vendor: String,
)
