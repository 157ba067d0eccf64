/*
 * Receives the generated-reports list's events: item taps, deletes, refresh, retry, next-page
 * loads and a finished scroll-to-top.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.list

import com.renvozo.features.generatedreports.GeneratedReport

internal interface ContentDelegate {
    fun onGeneratedReportClick(generatedReport: GeneratedReport)
    fun onDelete(generatedReport: GeneratedReport)
    fun onRefresh()
    fun onRetry()
    fun onLoadNextPage()
    fun onScrollToTopDone()
}
