/*
 * Holds one named numeric statistic, serializable through kotlinx.serialization as its name and
 * value.
 */
package com.renvozo.rms.services.report.generated.response.single

import kotlinx.serialization.Serializable

@Serializable
data class OperatorStatsResponse(
    val name: String,
    val value: Double
)
