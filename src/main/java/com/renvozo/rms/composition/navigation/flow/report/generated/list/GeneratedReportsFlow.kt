package com.renvozo.rms.composition.navigation.flow.report.generated.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.generatedreports.ReportTemplate
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.report.generated.list.GeneratedReportsScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.generatedreports.GeneratedReportsDelegate
import com.renvozo.features.generatedreports.GeneratedReportsViewModel
import com.renvozo.features.generatedreports.GetGeneratedReports
import com.renvozo.rms.composition.features.report.usecase.generated.DefaultDeleteGeneratedReport
import com.renvozo.rms.features.common.domain.usecase.report.DeleteGeneratedReport
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Flow class responsible for managing the generated reports feature in a Koin scope.
 *
 * @property navigator Helper for screen navigation and navigation stack management.
 * @property crashlytics Crash reporting and logging service.
 */
class GeneratedReportsFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    /**
     * The Koin scope for this flow, reused if one with the same name already exists.
     */
    override val scope: Scope by lazy {
        // Resolved on first access and then cached. An open scope with this id is reused, so other
        // users of the same id share its instances.
        getKoin().getOrCreateScope(
            Scopes.GENERATED_REPORTS.name,
            TypeQualifier(GeneratedReportsFlow::class),
        )
    }

    /**
     * Starts the generated reports flow by pushing the [GeneratedReportsScreen] onto the navigation stack.
     *
     * @param reportTemplate The report template for which to show the generated reports.
     */
    fun start(reportTemplate: ReportTemplate) {
        crashlytics.log("GeneratedReportsFlow: start (reportTemplateId = ${reportTemplate.id})")

        // The template is passed as a definition parameter, so the screen is built for this
        // template inside the flow scope.
        val screen = scope.get<GeneratedReportsScreen>(parameters = { parametersOf(reportTemplate) })

        navigator.push(screen)
    }

    @Deprecated("not used internaly anymore")
    override fun closeScope() = super.closeScope()

    companion object {
        val module: Module = scope
    }
}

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
                delegate = get(),
                popUpController = DefaultPopUpController(),
                alert = get(),
                reportTemplate = initialSelectedTemplate
            )
        }
    }
}
