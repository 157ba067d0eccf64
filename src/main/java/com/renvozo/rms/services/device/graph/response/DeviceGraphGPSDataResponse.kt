/*
 * Decodes a GPS graph entry's created_at field as text, null when absent.
 */
package com.renvozo.rms.services.device.graph.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceGraphGPSDataResponse (
    @SerialName("created_at")
    val createdAt: String? = null
)
