/*
 * Exposes the four generated-report operations as suspend functions that each build a request
 * object and pass it, with the expected response class, to the shared RMSHttpClient, returning its
 * RMSResult unchanged. The list and update calls take a receiver lambda that is applied to a fresh
 * builder before sending, so filters, paging and field values must be set inside that lambda.
 */
package com.renvozo.rms.services.report.generated

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.report.generated.builder.DeleteGeneratedReport
import com.renvozo.rms.services.report.generated.builder.GetAllGeneratedReports
import com.renvozo.rms.services.report.generated.builder.GetSingleGeneratedReport
import com.renvozo.rms.services.report.generated.builder.UpdateGeneratedReport
import com.renvozo.rms.services.report.generated.response.GeneratedReportsDataListResponse
import com.renvozo.rms.services.report.generated.response.single.SingleGeneratedReportDataResponse

class GeneratedReportService(
    private val client: RMSHttpClient
) {
    suspend fun getSingleGeneratedReport(
        id: Int
    ): RMSResult<SingleGeneratedReportDataResponse> {
        val request = GetSingleGeneratedReport(id)
        return client.request(request, SingleGeneratedReportDataResponse::class)
    }

    /**
     * The default empty lambda sends the list request with no paging, search or id filters.
     */
    suspend fun getAllGeneratedReports(
        builder: GetAllGeneratedReports.() -> Unit = {}
    ): RMSResult<GeneratedReportsDataListResponse> {
        return client.request(
            GetAllGeneratedReports().apply(builder),
            GeneratedReportsDataListResponse::class
        )
    }

    /**
     * The builder has no default because UpdateGeneratedReport.build throws
     * IllegalArgumentException when the lambda sets neither name nor description.
     */
    suspend fun updateGeneratedReport(
        id: Int,
        builder: UpdateGeneratedReport.() -> Unit
    ): RMSResult<SimpleSuccessResponse> {
        return client.request(
            UpdateGeneratedReport(id).apply(builder),
            SimpleSuccessResponse::class
        )
    }

    suspend fun deleteGeneratedReport(
        id: Int
    ): RMSResult<SimpleSuccessResponse> {
        val request = DeleteGeneratedReport(id)
        return client.request(request, SimpleSuccessResponse::class)
    }
}
