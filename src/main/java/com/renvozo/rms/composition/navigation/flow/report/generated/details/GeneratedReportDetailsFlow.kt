/*
 * Opens the generated report details screen inside a dedicated Koin scope and declares that
 * scope's definitions. start resolves the screen from the scope, passing the report and the
 * onDeleted callback as parameters. The screen and the use cases are single instances for the life
 * of the scope. The delegate and the view model are rebuilt on each resolve. The delegate receives
 * the scope itself, so its onBack is what closes the scope.
 */
package com.renvozo.rms.composition.navigation.flow.report.generated.details

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.generated_report_details.GenerateReport
import com.renvozo.features.generated_report_details.GetGeneratedReportDetails
import com.renvozo.rms.composition.features.report.usecase.DefaultGenerateReport
import com.renvozo.rms.composition.features.report.usecase.generated.DefaultDeleteGeneratedReport
import com.renvozo.rms.composition.features.report.usecase.generated.DefaultGetGeneratedReportDetails
import com.renvozo.rms.features.common.domain.usecase.report.DeleteGeneratedReport
import com.renvozo.features.generated_report_details.GeneratedReportDetail
import com.renvozo.features.generated_report_details.GeneratedReportDetailsViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.report.generated.details.GeneratedReportDetailsScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module
import kotlin.reflect.KClass

internal class GeneratedReportDetailsFlow(
  private val navigator: Navigator,
  private val crashlytics: Crashlytics
) : KoinScopeComponent {

  // Reuses the flow scope if it is already open, otherwise creates it
  override val scope: Scope by lazy {
    // The scope id is the enum name, so a scope opened elsewhere under that id is reused. The
    // TypeQualifier ties the scope to the definitions declared under the same qualifier in module.
    val koin = getKoin()
    val scopeId = Scopes.GENERATED_REPORT_DETAILS.name
    koin.getScopeOrNull(scopeId)
      ?: koin.createScope(scopeId, TypeQualifier(GeneratedReportDetailsFlow::class))
  }

  fun start(report: GeneratedReportDetail, onDeleted: () -> Unit) {
    // Here mode only labels the log line.
    val mode = when (report) {
      is GeneratedReportDetail.Generated -> "details"
      is GeneratedReportDetail.NotGenerated -> "generate & details"
    }
    crashlytics.log("GeneratedReportDetailsFlow: start (mode = $mode)")
    navigator.push(
      screen = scope.get<GeneratedReportDetailsScreen> {
        // The screen and view model definitions read the report and onDeleted from these
        // parameters. The screen is scoped, so a second start while the scope is still open gets
        // the screen already built from the first call's parameters.
        parametersOf(report, onDeleted)
      }
    )
  }

  @Deprecated("not used internaly anymore")
  @Suppress("DEPRECATION")
  override fun closeScope() {
    // Only forwards to the default implementation.
    super.closeScope()
  }

  companion object {
    val module: Module = module {
      // The core definitions live inside this flow's scope; nested adds nothing here.
      flowModules(
        scope = GeneratedReportDetailsFlow::class,
        core = {
          /* SCREEN */
          scoped {
            // This resolves factory from the flow scope, falling back to the root scope.
            GeneratedReportDetailsScreen(
              scope = this,
              report = it.get(),
              onDeleted = it.get(),
              factory = get())
          }

          /* DELEGATE */
          factory<GeneratedReportDetailsViewModel.Delegate> {
            // Here `this` is the flow scope, so closing it from the delegate ends every scoped
            // instance declared above.
            DefaultGeneratedReportDetailsDelegate(
              scope = this,
              navigator = get(),
              crashlytics = get()
            )
          }

          /* USE CASES */
          scoped<GetGeneratedReportDetails> {
            // Scoped, so the view models created in this scope share one instance of each use
            // case.
            DefaultGetGeneratedReportDetails(generatedReportService = get())
          }

          scoped<DeleteGeneratedReport> {
            DefaultDeleteGeneratedReport(generatedReportService = get())
          }

          scoped<GenerateReport> {
            DefaultGenerateReport(reportService = get())
          }

          /* VIEW MODEL */
          factory {
            // Each resolve builds a new view model with a fresh DefaultPopUpController that is not
            // taken from Koin. The report and onDeleted must be supplied as parameters.
            GeneratedReportDetailsViewModel(
              report = it.get(),
              deleteGeneratedReport = get(),
              generate = get(),
              onDeleted = it.get(),
              getGeneratedReportDetails = get(),
              delegate = get(),
              alert = get(),
              popUpController = DefaultPopUpController())
          }
        },
        // GeneratedReportDeviceDetailsFlow is registered as a factory with the other flows
        // (di/flow/components/ReportFlows.kt).
        nested = {}
      )
    }
  }
}

/**
 * Declares [core] in the flow's own scope and [nested] (the flows it starts) at module level.
 */
private fun Module.flowModules(
  scope: KClass<*>,
  core: ScopeDSL.() -> Unit,
  nested: Module.() -> Unit
) {
  // The qualifier built from the class must match the one used in createScope, or the scope will
  // find none of these definitions.
  this.scope(TypeQualifier(scope), core)
  // These definitions are declared at module level, outside the flow scope.
  nested()
}
