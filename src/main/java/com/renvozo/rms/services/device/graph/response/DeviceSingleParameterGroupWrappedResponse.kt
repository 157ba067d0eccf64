/*
 * One decoded device reading, where each absent key leaves its field null.
 */
package com.renvozo.rms.services.device.graph.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The numeric value decodes from the key "value" or any listed alternate, such as "temperature" or
 * "speed".
 */
@Serializable
data class DeviceSingleParameterGroupWrappedResponse(
    val serial: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @JsonNames("temperature", "signal", "sent", "received", "analog_input", "satellites", "speed") val value: Double? = null,
    @SerialName("device_id") val deviceId: Int? = null
)
