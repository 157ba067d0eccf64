/*
 * Hosts the report create-or-update form: Compose resolves the form's view model from the given
 * Koin scope and passes it to an injected factory that draws the screen.
 */
package com.renvozo.rms.composition.navigation.screens.report.create_or_update

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.rms.features.common.domain.model.report.Report
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class CreateOrUpdateReportScreen(
    private val scope: Scope,
    private val report: Report? = null,
    private val factory: CreateOrUpdateReportScreenFactory,
    private val onCreatedOrUpdated: (ReportForm.Type) -> Unit
) : Screen {

    @Composable
    override fun Compose() {
        factory.Compose(
            getViewModel<CreateOrUpdateReportViewModel>(
                scope = scope,
                parameters = {
                    parametersOf(
                        report,
                        onCreatedOrUpdated
                    )
                }
            ).attachLifecycle()
        )
    }
}
