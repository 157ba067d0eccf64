/*
 * Screen for a generated report's details. It gets its view model from the given Koin scope,
 * seeded with the report and the deletion callback. It reports lifecycle start and stop to the
 * view model as appear and disappear, then lets the factory draw the UI.
 */
package com.renvozo.rms.composition.navigation.screens.report.generated.details

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.generated_report_details.GeneratedReportDetail
import com.renvozo.features.generated_report_details.GeneratedReportDetailsViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class GeneratedReportDetailsScreen(
    private val scope: Scope,
    private val report: GeneratedReportDetail,
    private val onDeleted: () -> Unit,
    private val factory: GeneratedReportDetailsScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        // Koin keeps one view model per store owner, so report and onDeleted are read only when it
        // is first created.
        val viewModel: GeneratedReportDetailsViewModel = koinViewModel(
            scope = scope,
            parameters = { parametersOf(report, onDeleted) },
        )
        registerLifecycleObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> viewModel.onAppear()
                    Lifecycle.Event.ON_STOP -> viewModel.onDisappear()
                    else -> {}
                }
            },
        )
        // The factory gets this same view model instance, so this screen holds only the wiring.
        factory.Compose(viewModel)
    }
}
