/*
 * Decodes a socket message whose JSON field "value" holds an Int, read here as message.
 */
package com.renvozo.rms.services.report.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReportGenerationSocketResponse(
    @SerialName("value") val message: Int
)
