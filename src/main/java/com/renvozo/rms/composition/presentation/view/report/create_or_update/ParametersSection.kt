/*
 * Renders the header of the parameters block inside a lazy list. It adds a 24dp gap, then a row
 * pairing the required "Parameters" label with a select/unselect-all button. Below the row it
 * draws the label supplied by the current TextFieldState. The button only forwards the toggle to
 * the view model, which owns the selection; this composable keeps no state of its own.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.rms.compose.components.textField.Label
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle
import com.renvozo.rms.composition.compose.text_field.TextFieldLabel

@Composable
fun LazyItemScope.ParametersSection(
    model: CreateOrUpdateReportViewModel,
    allSelected: State<Boolean>,
    parametersFieldState: MutableState<TextFieldState>,

) {
    Spacer(modifier = Modifier.height(24.dp))
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // weight(1f) gives the label all the width the button leaves, so the button sits at the
        // row's end.
        TextFieldLabel(
            modifier = Modifier.weight(1f),
            label = "Parameters",
            isFieldRequired = true,
            style = cardTitleTextStyle()
        )
        // The text follows allSelected: true offers "Unselect all" and false offers "Select all".
        // Either way the click calls the same toggle.
        RMSTextButton(
            text = if (allSelected.value) "Unselect all" else "Select all",
            onClick = { model.onToggleAllParameters() }
        )
    }
    // This is drawn after the row, so whatever this state's Label renders appears beneath the
    // header.
    parametersFieldState.value.Label()
}
