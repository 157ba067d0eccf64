/*
 * Adapts a string callback to the view model; NameFieldItem passes it as onValueChange, so every
 * edit reaches onNameChanged.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel

internal class NameChangedHandler(
    private val model: CreateOrUpdateReportViewModel,
) : (String) -> Unit {

    override fun invoke(name: String) = model.onNameChanged(name)
}
