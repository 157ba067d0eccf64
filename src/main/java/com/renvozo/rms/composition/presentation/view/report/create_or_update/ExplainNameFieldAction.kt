/*
 * Wraps the view model's onExplainNameField as a no-argument function; NameFieldItem passes it as
 * the field's onExplain callback.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel

internal class ExplainNameFieldAction(
    private val model: CreateOrUpdateReportViewModel,
) : () -> Unit {

    override fun invoke() = model.onExplainNameField()
}
