/*
 * Contract for drawing the report-details UI from its view model, which keeps layout code out of
 * GeneratedReportDetailsScreen.
 */
package com.renvozo.rms.composition.navigation.screens.report.generated.details

import androidx.compose.runtime.Composable
import com.renvozo.features.generated_report_details.GeneratedReportDetailsViewModel

interface GeneratedReportDetailsScreenFactory {
    @Composable
    fun Compose(viewModel: GeneratedReportDetailsViewModel)
}
