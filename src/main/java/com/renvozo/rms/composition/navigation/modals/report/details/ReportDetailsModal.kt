/*
 * Shows one report's details as a modal. On composition it gets a ReportDetailsViewModel from the
 * given Koin scope, seeded with the report and the edit and delete callbacks. It then hands that
 * view model and onClose to the factory for rendering.
 */
package com.renvozo.rms.composition.navigation.modals.report.details

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.reports.ReportDetailsViewModel
import com.renvozo.rms.features.common.domain.model.report.Report
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal class ReportDetailsModal(
    private val scope: Scope,
    private val onSuccessfulEdit: OnSuccessfulReportEdit,
    private val onDeleteReport: OnDeleteReport,
    private val factory: ReportDetailsModalFactory,
    private val report: Report,
    private val onClose: () -> Unit,
) : Modal {
    @Composable
    override fun Compose() {
        // The three values reach the view model definition as parameters in this order; they are
        // only used when the view model is first created.
        val viewModel: ReportDetailsViewModel = getViewModel(scope = scope) { parametersOf(
            report, onSuccessfulEdit, onDeleteReport,
        ) }

        viewModel.attachLifecycle()

        factory.Compose(
            viewModel = viewModel, onClose = onClose,
        )
    }
}
