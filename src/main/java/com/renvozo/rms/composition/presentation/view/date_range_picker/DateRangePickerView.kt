/*
 * Shows a date range form: two read-only labeled fields display the view model's from and to text,
 * each opens its own picker dialog, and an Apply button sits below them. The configuration type
 * decides whether both dialogs pick a date only or a date and time. Each pick is converted to
 * epoch milliseconds and passed back to the view model, which also supplies each dialog's initial
 * value and bounds.
 */
package com.renvozo.rms.composition.presentation.view.date_range_picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.daterangepicker.Configuration
import com.renvozo.features.daterangepicker.DateRangePickerViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.composition.compose.date_picker.TLTDatePickerDialog
import com.renvozo.rms.composition.compose.date_picker.TLTDateTimePickerDialog
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import java.time.ZoneId

@Composable
fun DateRangePickerView(modifier: Modifier, viewModel: DateRangePickerViewModel, onApplied: () -> Unit) {
    // collectAsState recomposes this view whenever these flows emit, so the fields update after
    // the view model handles a selection.
    val fromDate = viewModel.fromDate.collectAsState()
    val toDate = viewModel.toDate.collectAsState()
    // The dialog states are remembered across recompositions. The fields' onClick handlers show
    // them, which ties each field to its dialog.
    val fromDialogState = rememberMaterialDialogState()
    val toDialogState = rememberMaterialDialogState()

    // Selected values are passed to the view model as epoch milliseconds in the system time zone
    if (viewModel.configuration.type == Configuration.Type.DATE_ONLY) {
        // A picked day becomes its local midnight. Because toEpochSecond drops fractions of a
        // second, the value passed on is always a multiple of 1000 milliseconds.
        TLTDatePickerDialog(
            state = fromDialogState,
            initialDateMillis = { viewModel.from },
            onSelected = { viewModel.onFromSelected(it.atStartOfDay().atZone(ZoneId.systemDefault()).toEpochSecond() * 1000) },
            minMillis = { viewModel.fromMinValue }
        ) { viewModel.fromMaxValue }
    } else {
        // Date-time picks keep their time of day, but any sub-second part is dropped by the
        // seconds conversion.
        TLTDateTimePickerDialog(
            state = fromDialogState,
            initialDateMillis = { viewModel.from },
            onSelected = { viewModel.onFromSelected(it.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000) },
            minMillis = { viewModel.fromMinValue },
            maxMillis = { viewModel.fromMaxValue }
        )
    }

    // The To dialog mirrors the From dialog but reads the to bounds. The bound lambdas are read
    // when the dialog calls them, not captured once.
    if (viewModel.configuration.type == Configuration.Type.DATE_ONLY) {
        TLTDatePickerDialog(
            state = toDialogState,
            initialDateMillis = { viewModel.to },
            onSelected = { viewModel.onToSelected(it.atStartOfDay().atZone(ZoneId.systemDefault()).toEpochSecond() * 1000) },
            minMillis = { viewModel.toMinValue }
        ) { viewModel.toMaxValue }
    } else {
        TLTDateTimePickerDialog(
            state = toDialogState,
            initialDateMillis = { viewModel.to },
            onSelected = { viewModel.onToSelected(it.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000) },
            minMillis = { viewModel.toMinValue },
            maxMillis = { viewModel.toMaxValue }
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onValueChange ignores typing, so the text changes only through a dialog selection and
        // the view model's flow.
        LabeledTextField(
            label = "From",
            value = fromDate.value,
            onValueChange = { },
            onClick = { fromDialogState.show() },
            trailingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
        )
        Spacer(modifier = Modifier.height(12.dp))
        LabeledTextField(
            label = "To",
            value = toDate.value,
            onValueChange = { },
            onClick = { toDialogState.show() },
            trailingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
        )
        Spacer(modifier = Modifier.height(16.dp))
        // onApply runs before the caller's onApplied, so the caller reacts only after the view
        // model has processed the range.
        TLTButton(
            text = "Apply",
            onClick = {
                viewModel.onApply()
                onApplied()
            }
        )
    }
}
