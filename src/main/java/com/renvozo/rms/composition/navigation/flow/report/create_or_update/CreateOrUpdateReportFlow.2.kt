package com.renvozo.rms.composition.navigation.flow.report.create_or_update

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
import com.renvozo.rms.composition.navigation.screens.report.create_or_update.CreateOrUpdateReportScreen

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Everything declared in this block lives only while a scope for CreateOrUpdateReportFlow is open.
 * Scoped definitions are shared within that scope and dropped when it closes.
 */
internal val scope = module {
	scope<CreateOrUpdateReportFlow> {
		scoped {
			// getOrNull yields null when no parameter is passed. The screen and the view model
			// each read the report from their own parameters, so it must be supplied to both.
			CreateOrUpdateReportScreen(
				scope = this,
				nullableReport = it.getOrNull(),
				createOrUpdateReportScreenFactory = get(),
				onReportUpdatedOrCreated = get<OnReportUpdatedOrCreated>().callback
			)
		}

		// Bound to the interface type so that get() for CreateOrUpdateReportDelegate resolves
		// here.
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
				nullableReport = it.getOrNull(),
				createReportUseCase = get(),
				updateReportUseCase = get(),
				popUpController = get(),
				alertCoordinator = get(),
				onReportUpdatedOrCreated = get<OnReportUpdatedOrCreated>().callback,
				createOrUpdateReportDelegate = get()
			)
		}
	}
}
