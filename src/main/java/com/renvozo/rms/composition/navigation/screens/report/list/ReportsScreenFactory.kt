/*
 * Renders the reports list UI from a ReportsViewModel that ReportsScreen has already prepared.
 */
package com.renvozo.rms.composition.navigation.screens.report.list

import androidx.compose.runtime.Composable
import com.renvozo.features.reports.ReportsViewModel

interface ReportsScreenFactory {
    @Composable
    fun Compose(viewModel: ReportsViewModel)
}
