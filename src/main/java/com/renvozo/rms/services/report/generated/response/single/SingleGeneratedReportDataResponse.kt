/*
 * Envelope for one generated report; a missing success field decodes as null, but data is
 * required.
 */
package com.renvozo.rms.services.report.generated.response.single

import kotlinx.serialization.Serializable

@Serializable
data class SingleGeneratedReportDataResponse(
    val success: Boolean? = null,
    val data: SingleGeneratedReportResponse
)
