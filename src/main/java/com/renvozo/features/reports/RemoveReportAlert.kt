/*
 * Fills in an Alert that confirms removal of one report: a title, a Cancel button and a
 * destructive Remove button.
 */
package com.renvozo.features.reports

import com.renvozo.alerts.Alert
import com.renvozo.rms.features.common.domain.model.report.Report

internal class RemoveReportAlert(
    private val viewModel: ReportsViewModel,
    private val report: Report,
) : (Alert) -> Unit {

    override operator fun invoke(alert: Alert) = with(alert) {
        title = "Are you sure to remove report?"
        buttons = buildList {
            add(Alert.Button.Cancel())
            add(Alert.Button {
                title = "Remove"
                event = Alert.Button.Event.DESTRUCTIVE
                // Passes the single captured report to removeSelected as a one-item list.
                onClick = {
                    viewModel.removeSelected(listOf(report))
                }
            })
        }
    }
}
