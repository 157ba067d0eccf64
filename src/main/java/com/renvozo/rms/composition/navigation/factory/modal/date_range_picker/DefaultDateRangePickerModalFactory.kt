/*
 * Shows a date range picker in a modal with a fixed title bar and passes the caller's view model
 * to DateRangePickerView. A system back press and applying a range both call the same onClose, so
 * the caller handles dismissal in one place.
 */
package com.renvozo.rms.composition.navigation.factory.modal.date_range_picker

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.daterangepicker.DateRangePickerViewModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.date_range_picker.DateRangePickerModalFactory
import com.renvozo.rms.composition.presentation.view.date_range_picker.DateRangePickerView

class DefaultDateRangePickerModalFactory: DateRangePickerModalFactory {

    @Composable
    override fun Compose(
        viewModel: DateRangePickerViewModel,
        onClose: () -> Unit
    ) {
        // While this modal is composed, a system back press is intercepted and sent to onClose
        // instead of the enclosing back handling.
        BackHandler(onBack = onClose)

        TLTModalScaffold(
            topBar = {
                TLTModalTopBar("Select date range")
            },
            content = {
                DateRangePickerView(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    viewModel = viewModel,
                    onApplied = onClose
                )
            }
        )
    }
}
