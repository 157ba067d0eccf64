/*
 * Wraps a callback that receives the type of the report that was created or updated.
 */
package com.renvozo.rms.composition.navigation.flow.report.create_or_update

import com.renvozo.features.create_or_update_report.ReportForm

internal data class OnReportUpdatedOrCreated(val callback: (ReportForm.Type) -> Unit)
