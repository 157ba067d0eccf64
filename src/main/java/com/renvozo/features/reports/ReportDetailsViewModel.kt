/*
 * Backs a report details screen by exposing the report's state, a busy flag and pop-ups. Toggling
 * runs a suspend call in the view model scope, then updates the report and shows a success or
 * error pop-up. Other actions go to a Delegate or a callback, and an extension labels the report
 * period.
 */
package com.renvozo.features.reports

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.reports.usecase.ToggleReportStatus
import com.renvozo.rms.features.common.domain.model.report.Report
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ReportDetailsViewModel(
    val report: Report,
    private val onSuccessfulEdit: () -> Unit,
    private val onDeleteReport: () -> Unit,
    private val delegate: Delegate,
    internal val popUpController: DefaultPopUpController,
    private val toggleReportStatus: ToggleReportStatus,
) : ViewModel() {

    /**
     * True only while the toggle request is in flight; it is set before the call and cleared right
     * after it returns.
     */
    private val _isToggling = MutableStateFlow(false)
    val isToggling: StateFlow<Boolean> = _isToggling.asStateFlow()

    val state: StateFlow<Report.State> = report.state
    val popUp = popUpController.popUp

    fun onToggleReportStatus() {
        scope.launch {
            _isToggling.value = true

            // The requested status is the inverse of the current one, read when the call starts.
            val response = toggleReportStatus(report.id, !report.isActive)

            _isToggling.value = false

            if (response is ToggleReportStatus.Response.Success) {
                // The local report flips only after a Success response; an Error or any other
                // response leaves it as it was.
                report.setActive(!report.isActive)

                // The pop-up is shown in a child coroutine, so the outer coroutine does not wait
                // on it.
                scope.launch {
                    popUpController.show(
                        popUp = PopUp {
                            type = PopUp.Type.SUCCESS
                            message = "Report updated successfully!"
                            onDismiss = { popUpController.dismiss() }
                        },
                    )
                }
            } else if (response is ToggleReportStatus.Response.Error) {
                scope.launch {
                    popUpController.show(
                        popUp = PopUp {
                            type = PopUp.Type.ERROR
                            // Falls back to a fixed text when the error carries no message.
                            message = response.message ?: "Unable to update report, please try again."
                            onDismiss = { popUpController.dismiss() }
                        },
                    )
                }
            }
        }
    }

    fun onEdit() {
        delegate.onEdit(report, onSuccessfulEdit)
    }

    fun onGenerate() {
        delegate.onGenerate(report)
    }

    fun onGeneratedReports() {
        delegate.onGeneratedReports(report)
    }

    fun onDelete() {
        onDeleteReport()
    }

    interface Delegate {

        fun onEdit(report: Report, onSuccessfulEdit: () -> Unit)

        fun onGenerate(report: Report)

        fun onGeneratedReports(report: Report)
    }
}

/**
 * The label depends on both type and period; for example, a PERIODIC WEEK report reads Weekly and
 * a SINGLE WEEK one reads Week.
 */
fun Report.getPeriodValue(): String {
    return when (type) {
        Report.Type.SINGLE -> {
            when (period) {
                Report.Period.DAY -> "Day"
                Report.Period.WEEK -> "Week"
                Report.Period.MONTH -> "Month"
                // Missing dates become blanks, so a CUSTOM report with no dates shows Custom ( -
                // ).
                Report.Period.CUSTOM -> "Custom (${startDate ?: ""} - ${endDate ?: ""})"
            }
        }

        Report.Type.PERIODIC -> {
            when (period) {
                Report.Period.DAY -> "Daily"
                Report.Period.WEEK -> "Weekly"
                Report.Period.MONTH -> "Monthly"
                Report.Period.CUSTOM -> "-"
            }
        }
    }
}
