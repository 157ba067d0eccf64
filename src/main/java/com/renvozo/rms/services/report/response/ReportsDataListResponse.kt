/*
 * Serializable list of reports: data must be present, while success and meta fall back to null
 * when absent.
 */
package com.renvozo.rms.services.report.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class ReportsDataListResponse(
    val success: Boolean? = null,
    val data: List<ReportResponse>,
    val meta: SimpleMetaResponse? = null,
)
