/*
 * Shows the generated reports for one report template. A GeneratedReportsViewModel is fetched from
 * the injected Koin scope, wired to the lifecycle, and then passed to the factory that renders it.
 */
package com.renvozo.rms.composition.navigation.screens.report.generated.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.generatedreports.GeneratedReportsViewModel
import com.renvozo.features.generatedreports.ReportTemplate
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class GeneratedReportsScreen(
    private val scope: Scope,
    private val reportTemplate: ReportTemplate,
    private val factory: GeneratedReportsScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        val viewModel = getViewModel<GeneratedReportsViewModel>(
            scope = scope,
            parameters = {
                parametersOf(reportTemplate)
            }
        )
        viewModel.attachLifecycle()
        factory.Compose(viewModel = viewModel)
    }
}
