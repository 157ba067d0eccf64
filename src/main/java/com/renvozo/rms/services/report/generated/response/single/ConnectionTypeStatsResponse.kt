/*
 * Serializable pair of a name and a Double value; decoding requires both fields.
 */
package com.renvozo.rms.services.report.generated.response.single

import kotlinx.serialization.Serializable

@Serializable
data class ConnectionTypeStatsResponse(
    val name: String,
    val value: Double
)
