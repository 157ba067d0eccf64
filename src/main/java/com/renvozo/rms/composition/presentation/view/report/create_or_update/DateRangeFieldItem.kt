/*
 * Shows or hides the date range field with an animated transition driven by showDateRangeField. As
 * a ColumnScope extension, it picks the ColumnScope overload of AnimatedVisibility, which expands
 * and collapses vertically by default.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel

@Composable
internal fun ColumnScope.DateRangeFieldItem(
    showDateRangeField: State<Boolean>,
    model: CreateOrUpdateReportViewModel,
    dateRangeField: State<String>,
) {
    AnimatedVisibility(visible = showDateRangeField.value) {
        DateRangeFieldContent(model, dateRangeField)
    }
}
