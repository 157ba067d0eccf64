/*
 * Decoded JSON shape for device data usage: a date and receive and transmit counts for each SIM.
 */
package com.renvozo.rms.services.device.dataUsage.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes.
 */
@Serializable
data class DeviceDataUsageResponse(
    val date: String? = null,
    @SerialName("sim1_rx") val sim1Rx: Int? = null,
    @SerialName("sim2_rx") val sim2Rx: Int? = null,
    @SerialName("sim1_tx") val sim1Tx: Int? = null,
    @SerialName("sim2_tx") val sim2Tx: Int? = null
)
