/*
 * Retry callback that forwards to the view model's onRetry and adds no arguments of its own.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.list

import com.renvozo.features.generatedreports.GeneratedReportsViewModel

private class GeneratedReportsRetryAction(
    private val model: GeneratedReportsViewModel,
) : () -> Unit {

    override fun invoke() {
        model.onRetry()
    }
}
