/*
 * Renders the report period picker as a lazy list item: a 16dp spacer, then a column holding an
 * exposed dropdown menu box whose contents come from PeriodMenuContent. Whether the menu is open
 * lives in the caller-owned isPeriodExpanded state, which this item flips on each expand-change
 * request. The model, selected period, text field state and period list pass unchanged to
 * PeriodMenuContent.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.rms.compose.components.textField.TextFieldState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LazyItemScope.PeriodDropdownItem(
    isPeriodExpanded: MutableState<Boolean>,
    model: CreateOrUpdateReportViewModel,
    selectedPeriod: State<ReportForm.Period>,
    periodFieldState: MutableState<TextFieldState>,
    periods: State<List<ReportForm.Period>?>,
) {
    Spacer(modifier = Modifier.height(16.dp))
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // onExpandedChange ignores the value the menu box requests and toggles the flag, so each
        // request inverts whether the menu is shown.
        ExposedDropdownMenuBox(
            expanded = isPeriodExpanded.value,
            onExpandedChange = { isPeriodExpanded.value = !isPeriodExpanded.value },
        ) {
            PeriodMenuContent(model, isPeriodExpanded, selectedPeriod, periodFieldState, periods)
        }
    }
}
