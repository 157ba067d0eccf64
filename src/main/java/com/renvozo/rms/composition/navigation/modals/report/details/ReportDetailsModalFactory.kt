/*
 * Renders report details from a view model the caller has already created, calling onClose to
 * dismiss.
 */
package com.renvozo.rms.composition.navigation.modals.report.details

import androidx.compose.runtime.Composable
import com.renvozo.features.reports.ReportDetailsViewModel

interface ReportDetailsModalFactory {
    @Composable
    fun Compose(viewModel: ReportDetailsViewModel, onClose: () -> Unit)
}
