/*
 * Carries optional average readings, serializable through kotlinx.serialization, with the four
 * uptime and downtime fields mapped to snake_case keys.
 */
package com.renvozo.rms.services.report.generated.response.single

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so decoding accepts input that leaves out any key.
 */
@Serializable
data class SingleGeneratedReportAverageValuesResponse(
    val signal: Long? = null,
    val temperature: Int? = null,
    @SerialName("router_uptime") val routerUptime: Long? = null,
    @SerialName("router_downtime") val routerDowntime: Long? = null,
    @SerialName("connection_uptime") val connectionUptime: Long? = null,
    @SerialName("connection_downtime") val connectionDowntime: Long? = null
)
