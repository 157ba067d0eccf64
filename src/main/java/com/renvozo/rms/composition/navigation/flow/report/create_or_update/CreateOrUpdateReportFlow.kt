/*
 * Opens the create-or-edit report screen inside a Koin scope bound to CreateOrUpdateReportFlow and
 * defines what that scope provides. start logs the mode and declares an OnReportUpdatedOrCreated
 * wrapper into the scope. It then resolves the screen with the optional report as its parameter
 * and pushes it through the navigator. The screen and view model definitions both resolve that
 * declared callback, so the declaration must come before the screen is resolved. Screen, delegate
 * and use cases are scoped and built once per scope, while the view model uses Koin's viewModel
 * definition.
 */
package com.renvozo.rms.composition.navigation.flow.report.create_or_update

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.report.create_or_update.CreateOrUpdateReportScreen
import com.renvozo.rms.features.common.domain.model.report.Report
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf
import com.renvozo.features.create_or_update_report.CreateOrUpdateReportDelegate
import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.features.create_or_update_report.CreateReport
import com.renvozo.features.create_or_update_report.UpdateReport
import com.renvozo.rms.composition.features.filter.usecase.report.DefaultGetCompaniesFilterValuesForReport
import com.renvozo.rms.composition.features.filter.usecase.report.DefaultGetTagsFilterValuesForReport
import com.renvozo.rms.composition.features.filter.usecase.report.GetCompaniesFilterValuesForReport
import com.renvozo.rms.composition.features.filter.usecase.report.GetTagsFilterValuesForReport
import com.renvozo.rms.composition.features.report.usecase.DefaultCreateReport
import com.renvozo.rms.composition.features.report.usecase.DefaultUpdateReport
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

class CreateOrUpdateReportFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    /**
     * The scope is created on first access. Because the id is fixed, getOrCreateScope returns any
     * open scope with that id, so flow instances share it.
     */
    override val scope by lazy {
        getKoin().getOrCreateScope<CreateOrUpdateReportFlow>(
            scopeId = Scopes.CREATE_OR_UPDATE_REPORT.name
        )
    }

    /**
     * @param report when null screen will start in create mode, Otherwise in edit mode
     * @param onUpdatedOrCreated called after a report was successfully updated or created
     */
    fun start(
        report: Report? = null,
        onUpdatedOrCreated: (ReportForm.Type) -> Unit
    ) {

        val mode = if (report != null) "edit" else "create"
        crashlytics.log("CreateOrUpdateReportFlow: start (mode = $mode)")

        // Wraps the caller's callback so that each success is logged together with the mode before
        // it is forwarded.
        scope.declare(
            OnReportUpdatedOrCreated { type ->
                crashlytics.log("CreateOrUpdateReportFlow: start (mode = $mode): onUpdatedOrCreated callback")
                onUpdatedOrCreated(type)
            }
        )
        val screen = scope.get<CreateOrUpdateReportScreen> {
            // A null report is passed through as is, and the definitions read it back with
            // getOrNull, which selects create mode.
            parametersOf(report)
        }
        navigator.push(screen)
    }

    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }

    companion object {
        /**
         * Here scope names the top-level module below, not the instance property, because a
         * companion object has no instance to read that property from.
         */
        val module = scope
    }
}

internal val scope = module {
	scope<CreateOrUpdateReportFlow> {
		scoped {
			CreateOrUpdateReportScreen(
				scope = this,
				report = it.getOrNull(),
				factory = get(),
				onCreatedOrUpdated = get<OnReportUpdatedOrCreated>().callback
			)
		}

		scoped<CreateOrUpdateReportDelegate> {
			DefaultCreateOrUpdateReportDelegate(
				this,
				get(),
				get()
			)
		}

		scoped<GetTagsFilterValuesForReport> {
			DefaultGetTagsFilterValuesForReport(get())
		}

		scoped<GetCompaniesFilterValuesForReport> {
			DefaultGetCompaniesFilterValuesForReport(get(), get())
		}

		scoped<CreateReport> {
			DefaultCreateReport(get())
		}

		scoped<UpdateReport> {
			DefaultUpdateReport(get())
		}

		viewModel {
			CreateOrUpdateReportViewModel(
				editableReport = it.getOrNull(),
				createReport = get(),
				updateReport = get(),
				popUpController = get(),
				alert = get(),
				onSuccess = get<OnReportUpdatedOrCreated>().callback,
				delegate = get()
			)
		}
	}
}
