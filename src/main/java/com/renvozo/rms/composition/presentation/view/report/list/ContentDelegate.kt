package com.renvozo.rms.composition.presentation.view.report.list

import com.renvozo.rms.features.common.domain.model.report.Report

/** Actions that the reports list content composables invoke. */
internal interface ContentDelegate {
    fun onReportClick(report: Report)
    fun onToggleReport(report: Report)
    fun onLoadNextPage()
    fun onRetry()
    fun onRefresh()
    /**
     * Reports that a requested scroll to the top has been carried out.
     */
    fun onScrollToTopDone()
}
