/*
 * Contract for drawing the report create-or-update form from a view model the screen has already
 * resolved.
 */
package com.renvozo.rms.composition.navigation.screens.report.create_or_update

import androidx.compose.runtime.Composable
import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel

interface CreateOrUpdateReportScreenFactory {

    @Composable
    fun Compose(
        viewModel: CreateOrUpdateReportViewModel
    )

}
