/*
 * Carries a report's mobile data counters, overall and per SIM, as decoded from JSON.
 */
package com.renvozo.rms.services.report.generated.response.single

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields are non-null with no defaults, so decoding fails if any key is missing or null.
 */
@Serializable
data class SingleGeneratedReportMobileDataResponse(
    @SerialName("sent") val dataSent: Long,
    @SerialName("sent_sim1") val dataSentSim1: Long,
    @SerialName("sent_sim2") val dataSentSim2: Long,
    @SerialName("received") val dataReceived: Long,
    @SerialName("received_sim1") val dataReceivedSim1: Long,
    @SerialName("received_sim2") val dataReceivedSim2: Long,
    @SerialName("total") val dataTotal: Long
)
