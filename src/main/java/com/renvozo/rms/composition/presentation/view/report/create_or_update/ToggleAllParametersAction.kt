/*
 * Wraps the view model's parameter toggle as a plain () -> Unit; invoking it calls
 * onToggleAllParameters.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel

class ToggleAllParametersAction(private val model: CreateOrUpdateReportViewModel):()->Unit {
    override fun invoke() = model.onToggleAllParameters()
}
