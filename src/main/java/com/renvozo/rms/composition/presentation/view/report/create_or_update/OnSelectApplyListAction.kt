/*
 * Adds two lazy-list items to the report form: a spacer, then a full-width read-only field showing
 * the active apply list. The field never edits its text. Tapping the field or its trailing arrow
 * calls model.onSelectApplyList(). The shown text and the field state both come from the caller,
 * so the display changes only when that state changes.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

/**
 * All three parameters are read here and never written, so the view model or the caller must
 * update them.
 */
internal fun LazyListScope.applyListItemContent(
    applySelectListState: MutableState<TextFieldState>,
    model: CreateOrUpdateReportViewModel,
    activeApplySelectList: State<String>
) {
    // The spacer is its own lazy item, separate from the field's item.
    item {
        // This 20dp gap separates the field from the previous item.
        Spacer(modifier = Modifier.height(20.dp))
    }
    item {
        // The column holds only the box, and its arrangement and alignment keep the field pinned
        // to the top start.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The full-width box lets the field's own fillMaxWidth span the whole row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Typing is discarded by onValueChange, and readOnly is set as well. Both
                // onClick and the icon's own clickable call model.onSelectApplyList().
                LabeledTextField(
                    modifier = Modifier
                        .fillMaxWidth(),
                    value = activeApplySelectList.value,
                    onValueChange = {},
                    label = "Apply exact list",
                    readOnly = true,
                    state = applySelectListState.value,
                    onClick = { model.onSelectApplyList() },
                    singleLine = true,
                    enabled = false,
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                            contentDescription = "Select apply for",
                            modifier = Modifier.clickable {
                                // This is the same call the field's onClick makes, so each tap on
                                // either target asks the view model once.
                                model.onSelectApplyList()
                            }
                        )
                    }
                )

            }
        }
    }
}
