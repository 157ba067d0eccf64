/*
 * Deletes a report template by id through the report service and reduces its result to three
 * outcomes. Success passes through, a permission failure gets a fixed message, and every other
 * result becomes a generic Error.
 */
package com.renvozo.rms.composition.features.report.usecase

import com.renvozo.features.reports.usecase.DeleteReport
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.report.ReportService

class DefaultDeleteReportUseCase(private val reportService: ReportService) : DeleteReport {
    override suspend fun invoke(id: Int): DeleteReport.Response {
        return with(reportService.deleteReport(id)) {
            when (this) {
                is RMSResult.Success -> DeleteReport.Response.Success
                is RMSResult.InsufficientPermissions -> DeleteReport.Response.InsufficientPermissions("You don't have permission to delete report templates!")
                else -> DeleteReport.Response.Error()
            }
        }
    }
}
