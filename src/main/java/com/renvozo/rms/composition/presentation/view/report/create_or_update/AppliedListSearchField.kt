/*
 * Draws one lazy-list item for the apply list. It adds a 16dp gap, then a click-only search field
 * whose text sums up the current selection. A click hands control to the view model's
 * onSelectApplyList.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledClickOnlySearchTextField

@Composable
fun LazyItemScope.AppliedListSearchField(
    appliedList: State<List<ReportForm.AppliedItem>>,
    applyFor: State<ReportForm.AppliedFor>,
    appliedListFieldState: MutableState<TextFieldState>,
    model: CreateOrUpdateReportViewModel,
) {
    Spacer(modifier = Modifier.height(16.dp))
    // Reading appliedList and applyFor here makes this item recompose when either changes. With 3
    // applied items the field shows "3 selected", and with none it shows an empty string. The
    // applyFor title fills both the label and the placeholder.
    LabeledClickOnlySearchTextField(
        value = if (appliedList.value.isNotEmpty()) {
            "${appliedList.value.size} selected"
        } else "",
        label = "${applyFor.value.title} apply list",
        onClick = { model.onSelectApplyList() },
        required = true,
        state = appliedListFieldState.value,
        placeHolderText = "Search ${applyFor.value.title}",
    )
}
