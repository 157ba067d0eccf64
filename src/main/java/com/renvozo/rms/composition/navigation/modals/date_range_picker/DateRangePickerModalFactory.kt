/*
 * A one-method contract that draws the date range picker for a given view model, with a callback
 * that closes the modal.
 */
package com.renvozo.rms.composition.navigation.modals.date_range_picker

import androidx.compose.runtime.Composable
import com.renvozo.features.daterangepicker.DateRangePickerViewModel

fun interface DateRangePickerModalFactory {
	@Composable
	fun Compose(
		viewModel: DateRangePickerViewModel,
		onClose: () -> Unit,
	)
}
