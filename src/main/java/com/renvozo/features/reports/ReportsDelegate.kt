/*
 * Declares the actions a reports screen hands to its delegate; because every method returns Unit,
 * the outcomes of creating, editing, deleting or removing reports come back only through the
 * lambdas passed in.
 */
package com.renvozo.features.reports

import com.renvozo.rms.features.common.domain.model.report.Report

public interface ReportsDelegate {
    public fun onOpenDrawer()

    public fun onFilter()

    public fun onNewReport(onSuccess: (Report.Type) -> Unit)

    public fun onReportDetails(
        report: Report,
        onSuccessfulEdit: () -> Unit,
        onDelete: () -> Unit,
    )

    public fun onRemoveSelected(
        selectedReports: List<Report>,
        onConfirm: (List<Report>) -> Unit,
    )
}
