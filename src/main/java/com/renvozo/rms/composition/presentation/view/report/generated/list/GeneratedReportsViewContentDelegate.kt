/*
 * Implements ContentDelegate by forwarding each list event one-to-one to
 * GeneratedReportsViewModel, with no state or checks of its own.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.list

import com.renvozo.features.generatedreports.GeneratedReport
import com.renvozo.features.generatedreports.GeneratedReportsViewModel

class GeneratedReportsViewContentDelegate(
    private val model: GeneratedReportsViewModel,
) : ContentDelegate {

    override fun onLoadNextPage() {
        model.onLoadNextPage()
    }

    override fun onRetry() {
        model.onRetry()
    }

    override fun onRefresh() {
        model.onRefresh()
    }

    override fun onScrollToTopDone() {
        model.onScrollToTopDone()
    }

    /**
     * A report click maps to the view model's onDetails, the one callback whose target method has
     * a different name.
     */
    override fun onGeneratedReportClick(generatedReport: GeneratedReport) {
        model.onDetails(generatedReport)
    }

    override fun onDelete(generatedReport: GeneratedReport) {
        model.onDelete(generatedReport)
    }
}
