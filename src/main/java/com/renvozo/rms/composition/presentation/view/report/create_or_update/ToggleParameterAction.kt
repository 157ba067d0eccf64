/*
 * Binds one parameter to the view model's onToggleParameter; ParameterCategoryItem creates one per
 * parameter row and uses it as that row's click handler.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel.ParameterCategory.Parameter

internal class ToggleParameterAction(
    private val model: CreateOrUpdateReportViewModel,
    private val parameter: Parameter,
) : () -> Unit {

    override fun invoke() = model.onToggleParameter(parameter)
}
