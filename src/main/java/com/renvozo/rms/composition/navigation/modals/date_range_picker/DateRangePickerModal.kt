/*
 * Shows a date range picker modal. It gets a view model from Koin using the given configuration
 * and attaches it, then passes the view model and the delegate's close callback to the factory
 * that draws it.
 */
package com.renvozo.rms.composition.navigation.modals.date_range_picker

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.daterangepicker.Configuration
import com.renvozo.features.daterangepicker.DateRangePickerViewModel
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

class DateRangePickerModal(
	private val configuration: Configuration,
	private val factory: DateRangePickerModalFactory,
	private val delegate: ModalDelegate,
): Modal {
	@Composable
	override fun Compose() {
		// Koin's getViewModel reuses an existing instance for the current owner, so the
		// configuration only takes effect when the view model is first created.
		val viewModel: DateRangePickerViewModel = getViewModel { parametersOf(configuration) }

		viewModel.attachLifecycle()

		factory.Compose(viewModel = viewModel, onClose = delegate::onClose)
	}
}
