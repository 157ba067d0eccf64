package com.renvozo.rms.composition.navigation.flow.report.generated.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.generated_report_details.GeneratedReportDetail
import com.renvozo.features.generatedreports.GeneratedReport
import com.renvozo.features.generatedreports.GeneratedReportsDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.report.generated.details.GeneratedReportDetailsFlow
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

/**
 * Default implementation for the GeneratedReportsDelegate.
 *
 * This class handles navigation functions that a host of the feature should implement.
 *
 * @property scope The Koin scope containing dependencies for this delegate.
 * @property navigator Helper for screen navigation and navigation stack management.
 * @property crashlytics Crash reporting and logging service.
 */
class DefaultGeneratedReportsDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : GeneratedReportsDelegate, KoinComponent {

    /**
     * Called when the generated reports list should be closed.
     *
     * This method pops the current screen from the navigation stack and closes the Koin scope
     * of this delegate. Repeated calls are ignored.
     */
    override fun onBack() {
        // Guards against a second back event. Pop and close must run once, or another screen could
        // be popped and an already closed scope closed again.
        if (popped) return
        popped = true
        crashlytics.log("GeneratedReportsFlow: generatedReportsDelegate: onBack")
        // The screen is popped before the scope is closed, so it leaves the stack while its scope
        // is still open.
        navigator.pop()
        scope.close()
    }

    /**
     * Called when the generated reports list should navigate to the details screen for a generated report.
     *
     * This method starts the report details flow for the specified generated report item.
     *
     * @param generatedReport The generated report for which to show the details.
     * @param onDeleted Callback that is called when the report is deleted in the details flow.
     */
    override fun onDetails(generatedReport: GeneratedReport, onDeleted: () -> Unit) {
        crashlytics.log("GeneratedReportsFlow: generatedReportsDelegate: onDetails (generatedReportId = ${generatedReport.id})")
        // Resolved from the root Koin container rather than this delegate's scope, so the details
        // flow does not depend on this scope staying open.
        val flow = getKoin().get<GeneratedReportDetailsFlow>()
        val detail = GeneratedReportDetail.Generated(generatedReport.id)
        flow.start(detail) {
            crashlytics.log("GeneratedReportsFlow: generatedReportsDelegate: onDetails (generatedReportId = ${generatedReport.id}): onDeleted")
            onDeleted()
        }
    }

    /**
     * Set by the first onBack and never reset.
     */
    private var popped: Boolean = false
}
