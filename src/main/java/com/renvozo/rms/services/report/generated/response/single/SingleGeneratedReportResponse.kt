/*
 * Holds a single generated report decoded by kotlinx.serialization, mapping snake_case JSON keys
 * such as operator_stats onto Kotlin properties.
 */
package com.renvozo.rms.services.report.generated.response.single

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that omits any of these keys still decodes, and
 * callers must null-check each one.
 */
@Serializable
data class SingleGeneratedReportResponse
(
	@SerialName("response") val response: String? = null,
	@SerialName("all") val all: SingleGeneratedReportDataAllResponse? = null,
	@SerialName("params") val params: SingleGeneratedReportDataParamsResponse? = null,
	@SerialName("devices") val devices: List<SingleGeneratedReportDeviceFromListResponse>? = null,
	@SerialName("operator_stats") val operatorStats: List<OperatorStatsResponse>? = null,
	@SerialName("connection_type_stats") val connectionTypeStats: List<ConnectionTypeStatsResponse>? = null,
)
