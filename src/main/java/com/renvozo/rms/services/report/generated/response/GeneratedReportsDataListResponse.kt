/*
 * Serializable response holding a required list of generated reports; the success flag and meta
 * may be absent and default to null.
 */
package com.renvozo.rms.services.report.generated.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class GeneratedReportsDataListResponse(
    val success: Boolean? = null,
    val data: List<GeneratedReportResponse>,
    val meta: SimpleMetaResponse? = null
)
