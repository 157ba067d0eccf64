/*
 * Holds one reading's max, min and average with created_at and time strings, decoded by
 * kotlinx.serialization.
 */
package com.renvozo.rms.services.device.graph.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceSingleParameterResponse(
    val max: Double,
    val min: Double,
    val avg: Double,
    @SerialName("created_at")
    val createdAt: String,
    val time: String
)
