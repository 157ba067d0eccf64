/*
 * Models a credits summary for kotlinx.serialization; each field defaults to null, so JSON missing
 * any key still decodes.
 */
package com.renvozo.rms.services.credit.response.summary

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreditsSummaryResponse(
    val credits: Credits? = null,
    @SerialName("monitored_devices") val monitoredDevices: MonitoredDevices? = null,
    @SerialName("credit_coverage") val creditCoverage: String? = null,
)
