/*
 * Holds one generated report's summary data as read from JSON: twelve extremes (signal,
 * temperature, router and connection uptime and downtime), each given as a device entry, plus
 * mobile data and average values.
 */
package com.renvozo.rms.services.report.generated.response.single

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each JSON key maps by its SerialName, not the Kotlin name. Every property defaults to null, so a
 * payload that lacks any key still decodes, and callers must null-check each field. Renaming a
 * SerialName breaks matching with the JSON key.
 */
@Serializable
data class SingleGeneratedReportDataAllResponse(
    @SerialName("max_signal") val maxSignal: SingleGeneratedReportDeviceResponse? = null,
    @SerialName("min_signal") val minSignal: SingleGeneratedReportDeviceResponse? = null,
    @SerialName("mobile_data") val mobileData: SingleGeneratedReportMobileDataResponse? = null,
    @SerialName("average_values") val averageValues: SingleGeneratedReportAverageValuesResponse? = null,
    @SerialName("max_temperature") val maxTemperature: SingleGeneratedReportDeviceResponse? = null,
    @SerialName("min_temperature") val minTemperature: SingleGeneratedReportDeviceResponse? = null,
    @SerialName("max_router_uptime") val maxRouterUptime: SingleGeneratedReportDeviceResponse? = null,
    @SerialName("min_router_uptime") val minRouterUptime: SingleGeneratedReportDeviceResponse? = null,
    @SerialName("min_router_downtime") val minRouterDowntime: SingleGeneratedReportDeviceResponse? = null,
    @SerialName("max_router_downtime") val maxRouterDowntime: SingleGeneratedReportDeviceResponse? = null,
    @SerialName("max_connection_uptime") val maxConnectionUptime: SingleGeneratedReportDeviceResponse? = null,
    @SerialName("min_connection_uptime") val minConnectionUptime: SingleGeneratedReportDeviceResponse? = null,
    @SerialName("max_connection_downtime") val maxConnectionDowntime: SingleGeneratedReportDeviceResponse? = null,
    @SerialName("min_connection_downtime") val minConnectionDowntime: SingleGeneratedReportDeviceResponse? = null,
)
