/*
 * Implements ReportsDelegate by turning each reports-screen action into navigation. Actions either
 * start a flow resolved from the global Koin context, push a details modal built in the injected
 * scope, or open the drawer. Each method first writes a crashlytics breadcrumb, then hands
 * callbacks onward, so results reach the caller only when the started flow or modal reports back.
 * The class holds no state beyond its constructor dependencies.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.reports

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.reports.ReportsDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.confirm_deletion.ConfirmItemsDeletionFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersTitle
import com.renvozo.rms.composition.navigation.flow.report.create_or_update.CreateOrUpdateReportFlow
import com.renvozo.rms.composition.navigation.modals.report.details.OnDeleteReport
import com.renvozo.rms.composition.navigation.modals.report.details.OnSuccessfulReportEdit
import com.renvozo.rms.composition.navigation.modals.report.details.ReportDetailsModal
import com.renvozo.rms.composition.presentation.ConfirmItemsDeletionViewModel
import com.renvozo.rms.features.common.domain.model.report.Report
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class DefaultReportsDelegate(
    private val crashlytics: Crashlytics,
    private val scope: Scope,
    private val navigator: Navigator,
    private val filterStoreObservableCache: FilterStoreObservableCache,
) : ReportsDelegate, KoinComponent {

    /**
     * The flow comes from the global Koin context through KoinComponent.get, not from the injected
     * scope; onSuccess runs only when the flow calls back with the created form's type.
     */
    override fun onNewReport(onSuccess: (Report.Type) -> Unit) {
        crashlytics.log("MainFlow: reportsDelegate: onNewReport")

        get<CreateOrUpdateReportFlow>()
            .start {
                crashlytics.log("MainFlow: reportsDelegate: onNewReport: onSuccess callback")
                // The when has no else branch, so adding a ReportForm.Type value breaks
                // compilation until it is mapped here; for example, PERIODIC from the form reaches
                // onSuccess as Report.Type.PERIODIC.
                val type = when (it) {
                    ReportForm.Type.SINGLE -> Report.Type.SINGLE
                    ReportForm.Type.PERIODIC -> Report.Type.PERIODIC
                }

                onSuccess(type)
            }
    }

    override fun onReportDetails(report: Report, onSuccessfulEdit: () -> Unit, onDelete: () -> Unit) {
        crashlytics.log("MainFlow: reportsDelegate: onReportDetails")

        // The modal is resolved from the injected scope with three parameters; the two callbacks
        // are both () -> Unit, so they are wrapped in the distinct types OnSuccessfulReportEdit
        // and OnDeleteReport.
        val modal = scope.get<ReportDetailsModal> {
            parametersOf(report, OnSuccessfulReportEdit(onSuccessfulEdit), OnDeleteReport(onDelete))
        }

        navigator.push(modal)
    }

    override fun onFilter() {
        crashlytics.log("MainFlow: reportsDelegate: onFilter")

        // The filter cache given to this delegate is handed to the flow along with the screen
        // title.
        get<FiltersFlow>()
            .start(
                filterStoreObservableCache,
                FiltersTitle("Report filters"),
            )
    }

    override fun onRemoveSelected(selectedReports: List<Report>, onConfirm: (List<Report>) -> Unit) {
        crashlytics.log("MainFlow: reportsDelegate: onRemoveSelected")

        // The deletion flow is built directly with this delegate's navigator and crashlytics
        // rather than through Koin. Each item copies the report's state value at call time. On
        // confirmation, reports are kept by id match in their original selection order: with
        // selection A(1), B(2), C(3) and confirmed ids 1 and 3, onConfirm receives [A, C]; an
        // empty confirmation yields an empty list.
        ConfirmItemsDeletionFlow(navigator, crashlytics)
            .start(
                ConfirmItemsDeletionViewModel.Configuration(
                    title = "Remove selected report(s)?",
                    items = selectedReports.map { report ->
                        ConfirmItemsDeletionViewModel.Item(
                            id = report.id,
                            name = report.state.value.name,
                            description = report.state.value.description,
                            selected = report.state.value.selected,
                        )
                    },
                    onConfirmed = { items ->
                        // Keep only the reports that are still among the confirmed items
                        val confirmedReports = selectedReports.filter { report -> items.any { it.id == report.id } }

                        crashlytics.log("MainFlow: reportsDelegate: onRemoveSelected (count = ${confirmedReports.size})")

                        onConfirm(confirmedReports)
                    }
                )
            )
    }

    /**
     * Nothing returns from the drawer, so this method takes no callback.
     */
    override fun onOpenDrawer() {
        crashlytics.log("MainFlow: reportsDelegate: onOpenDrawer")

        navigator.openDrawer()
    }
}
