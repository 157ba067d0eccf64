package com.renvozo.rms.composition.navigation.flow.report.generated.details

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.generated_report_details.GenerateReport
import com.renvozo.features.generated_report_details.GeneratedReportDetailsViewModel
import com.renvozo.features.generated_report_details.GetGeneratedReportDetails
import com.renvozo.rms.composition.features.report.usecase.DefaultGenerateReport
import com.renvozo.rms.composition.features.report.usecase.generated.DefaultDeleteGeneratedReport
import com.renvozo.rms.composition.features.report.usecase.generated.DefaultGetGeneratedReportDetails
import com.renvozo.rms.composition.navigation.screens.report.generated.details.GeneratedReportDetailsScreen
import com.renvozo.rms.features.common.domain.usecase.report.DeleteGeneratedReport

import org.koin.dsl.module

/**
 * Everything here belongs to the GeneratedReportDetailsFlow scope: scoped instances are shared
 * while that scope is open and released when it closes.
 */
private val scope = module {

  scope<GeneratedReportDetailsFlow> {

    /* SCREEN */
    scoped {
      // The report and reload callback come from parameters passed at lookup, not from the graph,
      // so a request without them fails.
      GeneratedReportDetailsScreen(
        scope = this,
        generatedReport = it.get(),
        onReloadReportGeneration = it.get(),
        screenFactory = get())
    }

    /* DELEGATE */
    scoped<GeneratedReportDetailsViewModel.Delegate> {
      DefaultGeneratedReportDetailsDelegate(
        scope = this,
        navigator = get(),
        crashlytics = get())
    }

    /* USE CASES */
    scoped<GetGeneratedReportDetails> {
      DefaultGetGeneratedReportDetails(service = get())
    }

    scoped<DeleteGeneratedReport> {
      DefaultDeleteGeneratedReport(service = get())
    }

    scoped<GenerateReport> {
      DefaultGenerateReport(service = get())
    }

    /* VIEW MODEL */
    factory {
      GeneratedReportDetailsViewModel(
        generatedReport = it.get(),
        deleteGeneratedReport = get(),
        generateReport = get(),
        onReloadReport = it.get(),
        getGeneratedReportDetails = get(),
        delegate = get(),
        alertCoordinator = get(),
        popUpController = DefaultPopUpController())
    }
  }
}
