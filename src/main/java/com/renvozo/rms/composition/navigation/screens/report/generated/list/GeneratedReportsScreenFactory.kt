/*
 * Renders the generated-reports UI from a view model that GeneratedReportsScreen has already
 * prepared.
 */
package com.renvozo.rms.composition.navigation.screens.report.generated.list

import androidx.compose.runtime.Composable
import com.renvozo.features.generatedreports.GeneratedReportsViewModel

interface GeneratedReportsScreenFactory {
    @Composable
    fun Compose(viewModel: GeneratedReportsViewModel)
}
