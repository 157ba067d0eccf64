/*
 * Draws the report form's date range entry: a column with 16dp of top spacing and a labeled text
 * field showing the current range string with a calendar icon. Typed text goes to a handler that
 * discards it. The click handler passed in is a bound reference to the view model's
 * onSelectDateRange. The shown value is read from the dateRangeField state.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

@Composable
internal fun DateRangeFieldContent(
    model: CreateOrUpdateReportViewModel,
    dateRangeField: State<String>,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(16.dp))
        // Reading dateRangeField.value here subscribes this composable to that state, so it
        // recomposes whenever the range string changes.
        LabeledTextField(
            label = "Date range",
            value = dateRangeField.value,
            onValueChange = DateRangeTextChanged(),
            enabled = true,
            onClick = SelectDateRangeAction(model),
            trailingIcon = { Icon(imageVector = Icons.Default.DateRange, contentDescription = null) },
        )
    }
}
