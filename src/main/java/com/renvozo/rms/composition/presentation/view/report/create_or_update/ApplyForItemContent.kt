/*
 * Adds one lazy-list item with a spacer and an exposed dropdown for picking the report's "apply
 * for" option. The caller owns every piece of state passed in, and this code writes only the
 * expansion flag. A pick goes to the view model through onChangeApplyFor, and the field shows it
 * only once the caller's applyFor state reflects it. The menu opens from the box's
 * onExpandedChange, the field's onClick or the icon, and closes on dismiss or on a pick.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

/**
 * The opt-in is required because ExposedDropdownMenuBox, menuAnchor and exposedDropdownSize are
 * experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun LazyListScope.applyForItemContent(
    isApplyForExpanded: MutableState<Boolean>,
    model: CreateOrUpdateReportViewModel,
    applyFor: State<ReportForm.AppliedFor>,
    applyForFieldState: MutableState<TextFieldState>,
    applyForList: State<List<ReportForm.AppliedFor>>,
) {
    // The spacer and the dropdown share one item, so they scroll in and out of the list together.
    item {
        // This 16dp gap separates the field from whatever item comes before it.
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The box reads isApplyForExpanded and writes back whatever state it requests, so the
            // box, the field's onClick and the icon all drive this one shared flag.
            ExposedDropdownMenuBox(
                expanded = isApplyForExpanded.value,
                onExpandedChange = { isApplyForExpanded.value = it }
            ) {
                // The field only displays applyFor's title, and onValueChange discards typing. The
                // shown value changes only when a menu item is picked through
                // model.onChangeApplyFor.
                LabeledTextField(
                    modifier = Modifier.menuAnchor(),
                    value = applyFor.value.title,
                    onValueChange = {},
                    label = "Apply for",
                    state = applyForFieldState.value,
                    onClick = { isApplyForExpanded.value = true },
                    enabled = true,
                    trailingIcon = {
                        Icon(
                            imageVector = if (isApplyForExpanded.value) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                            contentDescription = "Select apply for",
                            modifier = Modifier.clickable {
                                // This toggles the menu, whereas onClick only ever
                                // opens it.
                                isApplyForExpanded.value = !isApplyForExpanded.value
                            }
                        )
                    }
                )

                // exposedDropdownSize matches the menu's width to the field marked with
                // menuAnchor. Dismissing by tapping outside only clears the flag and leaves the
                // selection unchanged.
                DropdownMenu(
                    expanded = isApplyForExpanded.value,
                    onDismissRequest = { isApplyForExpanded.value = false },
                    modifier = Modifier.exposedDropdownSize()
                ) {
                    // Each element of applyForList becomes one entry, in list order, and an empty
                    // list opens a menu with no entries. Bold is decided by equality with
                    // applyFor, so every element equal to it is emphasised. A click calls the view
                    // model before closing the menu, and picking the already selected item still
                    // calls onChangeApplyFor.
                    applyForList.value.forEach { item ->
                        DropdownMenuItem(
                            text = {
                                // The currently selected option is emphasised
                                Text(
                                    text = item.title,
                                    fontWeight = if (applyFor.value == item) FontWeight.Bold else FontWeight.Normal
                                )
                            },
                            onClick = {
                                model.onChangeApplyFor(item)
                                isApplyForExpanded.value = false
                            }
                        )
                    }
                }
            }
        }
    }
}
