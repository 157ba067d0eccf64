package com.renvozo.rms.composition.presentation.view.report.generated.list

import com.renvozo.features.generatedreports.GeneratedReportsViewModel

/** Refresh action of the generated reports view: asks the [model] to retry loading. */
internal class GeneratedReportsViewRefreshButton(
    private val model: GeneratedReportsViewModel,
) : () -> Unit {
    /**
     * As a () -> Unit, an instance can be passed straight into any no-argument click callback.
     */
    override fun invoke() {
        model.onRetry()
    }
}
