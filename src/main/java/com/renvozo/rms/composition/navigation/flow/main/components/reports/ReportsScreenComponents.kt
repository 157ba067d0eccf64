/*
 * Registers the Koin bindings for the reports list screen and the report details modal, all inside
 * one scope. Each new reports view model gets its own filter cache, and its delegate, report
 * loading, filter reset, filter unselect and applied-filter observation all share that cache. The
 * details view model and the modal take the report and the two callbacks from parameters the
 * caller passes when it resolves them. The delete use case, the toggle use case and the details
 * delegate are scoped, so each scope holds one instance of each.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.reports

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.generated_report_details.GeneratedReportDetail
import com.renvozo.features.generatedreports.ReportTemplate
import com.renvozo.features.reports.ReportDetailsViewModel
import com.renvozo.features.reports.ReportsViewModel
import com.renvozo.features.reports.usecase.DeleteReport
import com.renvozo.features.reports.usecase.ToggleReportStatus
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.features.report.usecase.DefaultDeleteReportUseCase
import com.renvozo.rms.composition.features.report.usecase.DefaultGetReportsUseCase
import com.renvozo.rms.composition.features.report.usecase.DefaultToggleReportStatusUseCase
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.report.create_or_update.CreateOrUpdateReportFlow
import com.renvozo.rms.composition.navigation.flow.report.generated.details.GeneratedReportDetailsFlow
import com.renvozo.rms.composition.navigation.flow.report.generated.list.GeneratedReportsFlow
import com.renvozo.rms.composition.navigation.modals.report.details.OnDeleteReport
import com.renvozo.rms.composition.navigation.modals.report.details.OnSuccessfulReportEdit
import com.renvozo.rms.composition.navigation.modals.report.details.ReportDetailsModal
import com.renvozo.rms.composition.navigation.modals.report.details.ReportDetailsModalFactory
import com.renvozo.rms.composition.navigation.screens.report.list.ReportsScreen
import com.renvozo.rms.composition.navigation.screens.report.list.ReportsScreenFactory
import com.renvozo.rms.features.common.domain.model.report.Report
import org.koin.dsl.ScopeDSL

fun ScopeDSL.reportsScreenComponents() {
    // Passes the current scope, so the screen resolves its own dependencies from this same scope.
    factory { ReportsScreen(this, get<ReportsScreenFactory>()) }
    scoped<DeleteReport> { DefaultDeleteReportUseCase(get()) }
    factory<ReportsViewModel> {
        // The cache is built inside the factory, so each view model gets a separate filter store
        // that starts with only the company filter. Because the five consumers below share it, a
        // reset or unselect changes what getReports and the applied-filters observable see.
        val storeObservableCache = FilterStoreObservableCache(FilterStore(listOf(RMSFilters.company())))
        ReportsViewModel(
            delegate = DefaultReportsDelegate(get(), this, get(), storeObservableCache),
            getReports = DefaultGetReportsUseCase(get(), storeObservableCache),
            resetFilters = DefaultResetFiltersUseCase(storeObservableCache),
            unselectFilter = DefaultUnselectFilterUseCase(storeObservableCache),
            deleteReport = get(),
            appliedFiltersObservable = AppliedFiltersObservable(initialStore = storeObservableCache.get(), storeObservableCache),
            popUpController = get(),
            alert = get()
        )
    }
    // The delegate calls get only when a method runs, so each flow is resolved at the moment the
    // user acts, not when the delegate is created.
    scoped<ReportDetailsViewModel.Delegate> {
        object : ReportDetailsViewModel.Delegate {
            override fun onEdit(report: Report, onSuccessfulEdit: () -> Unit) {
                get<Crashlytics>().log("MainFlow: reportDetailsDelegate: onEdit (reportId: ${report.id})")
                // The caller's onSuccessfulEdit runs only from the flow's completion lambda, after
                // the second log line, so a flow that never completes never invokes it.
                get<CreateOrUpdateReportFlow>().start(report = report) {
                    get<Crashlytics>()
                        .log("MainFlow: reportDetailsDelegate: onEdit: onSuccessfulEdit")
                    onSuccessfulEdit()
                }
            }

            override fun onGeneratedReports(report: Report) {
                get<Crashlytics>()
                    .log("MainFlow: reportDetailsDelegate: onGeneratedReports (reportId: ${report.id})")
                // Only the report's id and name are passed to the generated reports list, wrapped
                // in a template.
                get<GeneratedReportsFlow>().start(ReportTemplate(id = report.id, name = report.name))
            }

            override fun onGenerate(report: Report) {
                get<Crashlytics>().log("MainFlow: reportDetailsDelegate: onGenerate (reportId: ${report.id})")
                // Opens the details flow with a report marked as not generated yet, and an empty
                // deletion callback, so nothing here reacts to a delete.
                get<GeneratedReportDetailsFlow>().start(
                    report = GeneratedReportDetail.NotGenerated(report.id),
                    onDeleted = {})
            }
        }
    }
    scoped<ToggleReportStatus> { DefaultToggleReportStatusUseCase(reportService = get()) }
    // Each it.get() resolves a parameter by type, so the caller must pass a Report, an
    // OnSuccessfulReportEdit and an OnDeleteReport; the callbacks are unwrapped from their
    // holders. Every view model also gets its own new DefaultPopUpController.
    factory<ReportDetailsViewModel> {
        ReportDetailsViewModel(
            report = it.get(),
            onSuccessfulEdit = it.get<OnSuccessfulReportEdit>().callback,
            onDeleteReport = it.get<OnDeleteReport>().callback,
            delegate = get(),
            popUpController = DefaultPopUpController(),
            toggleReportStatus = get()
        )
    }
    // Takes the same three parameters as the view model and forwards them unchanged. onClose
    // resolves the Navigator only when it is invoked.
    factory<ReportDetailsModal> {
        ReportDetailsModal(
            scope = this,
            onSuccessfulEdit = it.get(),
            onDeleteReport = it.get(),
            factory = get<ReportDetailsModalFactory>(),
            report = it.get(),
            onClose = { get<Navigator>().close() }
        )
    }
}
