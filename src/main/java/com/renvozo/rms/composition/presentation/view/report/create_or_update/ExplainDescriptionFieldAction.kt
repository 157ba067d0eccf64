/*
 * Wraps the view model's onExplainDescriptionField as a no-argument function that can be passed as
 * a callback.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel

private class ExplainDescriptionFieldAction(
    private val model: CreateOrUpdateReportViewModel,
) : () -> Unit {

    override fun invoke() = model.onExplainDescriptionField()
}
