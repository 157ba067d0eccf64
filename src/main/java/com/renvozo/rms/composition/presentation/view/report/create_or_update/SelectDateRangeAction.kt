/*
 * Returns a bound reference to the model's onSelectDateRange, used as the date range field's click
 * handler.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel

internal fun SelectDateRangeAction(model: CreateOrUpdateReportViewModel) =
    model::onSelectDateRange
