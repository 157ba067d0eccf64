/*
 * Deletes a report by id and removes it from the paginator only on a Success response; every
 * response is returned to the caller.
 */
package com.renvozo.features.reports

import com.renvozo.features.reports.usecase.DeleteReport
import com.renvozo.rms.features.common.domain.model.report.Report

internal suspend fun ReportsViewModel.deleteSelectedReport(selectedReport: Report): DeleteReport.Response {
    val response = deleteReport(selectedReport.id)
    if (response is DeleteReport.Response.Success) {
        paginator.onItemRemoved(selectedReport)
    }
    return response
}
