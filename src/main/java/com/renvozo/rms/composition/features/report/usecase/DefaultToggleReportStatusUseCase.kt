/*
 * Turns a report on or off by sending a status-only update through the report service. A
 * permission failure returns an Error with a specific message, and any other failure returns a
 * plain Error.
 */
package com.renvozo.rms.composition.features.report.usecase

import com.renvozo.features.reports.usecase.ToggleReportStatus
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.report.ReportService

class DefaultToggleReportStatusUseCase(
    private val reportService: ReportService,
) : ToggleReportStatus {
    override suspend fun invoke(reportId: Int, enabled: Boolean): ToggleReportStatus.Response {
        // The update block sets only the status, so the report's other fields are not part of this
        // request.
        val result = reportService.updateReport(reportId) {
            reportStatus(enabled)
        }

        return when (result) {
            is RMSResult.Success -> ToggleReportStatus.Response.Success
            is RMSResult.InsufficientPermissions -> ToggleReportStatus.Response.Error(
                message = "You don't have permission to update report templates!"
            )
            else -> ToggleReportStatus.Response.Error()
        }
    }

}
