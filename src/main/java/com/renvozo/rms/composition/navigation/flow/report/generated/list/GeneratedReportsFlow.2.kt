package com.renvozo.rms.composition.navigation.flow.report.generated.list

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.generatedreports.GeneratedReportsDelegate
import com.renvozo.features.generatedreports.GeneratedReportsViewModel
import com.renvozo.features.generatedreports.GetGeneratedReports
import com.renvozo.features.generatedreports.ReportTemplate
import com.renvozo.rms.composition.features.report.usecase.generated.DefaultDeleteGeneratedReport
import com.renvozo.rms.composition.navigation.screens.report.generated.list.GeneratedReportsScreen
import com.renvozo.rms.features.common.domain.usecase.report.DeleteGeneratedReport
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val scope = module {
    // Definitions in this block exist only while a GeneratedReportsFlow scope is open; scoped
    // entries are built once per scope and reused, so the view model gets the same delegate and
    // use case instances each time it is resolved.
    scope<GeneratedReportsFlow> {
        scoped<GeneratedReportsScreen> {
            // The caller must pass a ReportTemplate as a parameter, or it.get() fails when the
            // screen is resolved.
            GeneratedReportsScreen(this, it.get<ReportTemplate>(), get())
        }

        scoped<GeneratedReportsDelegate> {
            DefaultGeneratedReportsDelegate(
                scope = this,
                navigator = get(),
                crashlytics = get(),
            )
        }

        scoped<GetGeneratedReports> {
            DefaultGetGeneratedReports(get())
        }

        scoped<DeleteGeneratedReport> {
            DefaultDeleteGeneratedReport(get())
        }

        viewModel<GeneratedReportsViewModel> {
            // The template is also required here; each view model gets its own
            // DefaultPopUpController rather than a shared one.
            val initialSelectedTemplate: ReportTemplate = it.get()
            GeneratedReportsViewModel(
                getGeneratedReports = get(),
                deleteGeneratedReport = get(),
                generatedReportsDelegate = get(),
                popUpController = DefaultPopUpController(),
                alertCoordinator = get(),
                initialReportTemplate = initialSelectedTemplate
            )
        }
    }
}
