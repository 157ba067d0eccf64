/*
 * Adapts a string callback to the view model: each call forwards the new description to
 * onDescriptionChanged unchanged.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel

private class DescriptionChangedHandler(
    private val model: CreateOrUpdateReportViewModel,
) : (String) -> Unit {

    override fun invoke(description: String) = model.onDescriptionChanged(description)
}
