/*
 * Loads one page of reports that match a query and report type, starting at an offset.
 */
package com.renvozo.features.reports.usecase

import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.rms.features.common.domain.model.report.Report

interface GetReports {
    suspend operator fun invoke(offset: Int, size: Int, query: String, type: Report.Type): LoadingResult<Report>
}
