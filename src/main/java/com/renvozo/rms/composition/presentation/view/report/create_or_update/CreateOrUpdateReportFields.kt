package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.textField.Label
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle
import com.renvozo.rms.composition.compose.text_field.LabeledClickOnlySearchTextField
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.compose.text_field.TextFieldLabel
import com.vanpra.composematerialdialogs.MaterialDialogState

/**
 * The required report name; the keyboard's action key moves on to the next field.
 */
@Composable
internal fun NameField(
    model: CreateOrUpdateReportViewModel,
    nameField: String,
    nameFieldState: TextFieldState?,
) {
    LabeledTextField(
        label = "Name",
        value = nameField,
        onValueChange = NameChangedHandler(model),
        required = true,
        onExplain = ExplainNameFieldAction(model),
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
        state = nameFieldState,
    )
}

/**
 * The optional report description, a few lines high.
 */
@Composable
internal fun DescriptionField(
    model: CreateOrUpdateReportViewModel,
    descriptionField: String,
    descriptionFieldState: TextFieldState?,
) {
    Column {
        Spacer(modifier = Modifier.height(16.dp))
        LabeledTextField(
            label = "Description",
            value = descriptionField,
            onValueChange = model::onDescriptionChanged,
            onExplain = model::onExplainDescriptionField,
            minLines = 3,
            maxLines = 5,
            state = descriptionFieldState,
        )
    }
}

/**
 * Single or periodic report, one radio button each.
 */
@Composable
internal fun TypeSelector(
    type: ReportForm.Type,
    model: CreateOrUpdateReportViewModel,
) {
    Column {
        Spacer(modifier = Modifier.height(16.dp))
        TextFieldLabel(label = "Type", isFieldRequired = true)
        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ReportForm.Type.entries.forEach { item ->
                // The whole row, label included, selects the type.
                Row(
                    modifier = Modifier.clickableWithoutIndication(onClick = { model.onChangeType(item) }),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = type == item, onClick = null)
                    Text(
                        text = item.title,
                        fontWeight = if (type == item) FontWeight.W600 else FontWeight.Normal,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

/**
 * The period dropdown; the periods offered depend on the report type.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PeriodSelector(
    isExpanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    model: CreateOrUpdateReportViewModel,
    selectedPeriod: ReportForm.Period,
    fieldState: TextFieldState?,
    periods: List<ReportForm.Period>,
) {
    Column {
        Spacer(modifier = Modifier.height(16.dp))
        ExposedDropdownMenuBox(
            expanded = isExpanded,
            onExpandedChange = onExpandedChange,
        ) {
            PeriodMenu(isExpanded, onExpandedChange, model, selectedPeriod, fieldState, periods)
        }
    }
}

/**
 * PeriodDropdownItem's menu: the same period field and menu, driven by state holders.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.PeriodMenuContent(
    model: CreateOrUpdateReportViewModel,
    isPeriodExpanded: MutableState<Boolean>,
    selectedPeriod: State<ReportForm.Period>,
    periodFieldState: MutableState<TextFieldState>,
    periods: State<List<ReportForm.Period>?>,
) {
    PeriodMenu(
        isExpanded = isPeriodExpanded.value,
        onExpandedChange = { isPeriodExpanded.value = it },
        model = model,
        selectedPeriod = selectedPeriod.value,
        fieldState = periodFieldState.value,
        periods = periods.value.orEmpty(),
    )
}

/**
 * Read-only anchor field showing the selected period and the menu of periods. Picking one closes
 * the menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExposedDropdownMenuBoxScope.PeriodMenu(
    isExpanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    model: CreateOrUpdateReportViewModel,
    selectedPeriod: ReportForm.Period,
    fieldState: TextFieldState?,
    periods: List<ReportForm.Period>,
) {
    LabeledTextField(
        modifier = Modifier.menuAnchor(),
        value = selectedPeriod.title,
        onValueChange = {},
        label = "Period",
        required = true,
        readOnly = true,
        state = fieldState,
        onClick = { onExpandedChange(true) },
        onExplain = model::onExplainPeriodField,
        trailingIcon = {
            Icon(
                imageVector = if (isExpanded) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                contentDescription = "Select period",
                modifier = Modifier.clickable { onExpandedChange(!isExpanded) }
            )
        }
    )
    DropdownMenu(
        expanded = isExpanded,
        onDismissRequest = { onExpandedChange(false) },
        modifier = Modifier.exposedDropdownSize()
    ) {
        periods.forEach { item ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = item.title,
                        fontWeight = if (selectedPeriod == item) FontWeight.Bold else FontWeight.Normal
                    )
                },
                onClick = {
                    model.onChangePeriod(item)
                    onExpandedChange(false)
                }
            )
        }
    }
}

/**
 * The date range of a custom period; tapping it hands the selection to the model.
 */
@Composable
internal fun DateRangeField(
    visible: Boolean,
    model: CreateOrUpdateReportViewModel,
    dateRangeField: String,
) {
    val dateRange = rememberUpdatedState(dateRangeField)
    AnimatedVisibility(visible = visible) {
        DateRangeFieldContent(model, dateRange)
    }
}

/**
 * The start date of a periodic report; tapping it opens the date dialog.
 */
@Composable
internal fun StartDateField(
    visible: Boolean,
    startDateField: String,
    dateDialogState: MaterialDialogState,
) {
    AnimatedVisibility(visible = visible) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(16.dp))
            LabeledTextField(
                label = "Start date",
                value = startDateField,
                onValueChange = DateFieldTextChanged(),
                readOnly = true,
                onClick = ShowStartDateDialog(dateDialogState),
                trailingIcon = { Icon(imageVector = Icons.Default.DateRange, contentDescription = null) },
            )
        }
    }
}

/**
 * The "Apply for" dropdown: device, tag or company.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ApplyForField(
    isExpanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    model: CreateOrUpdateReportViewModel,
    applyFor: ReportForm.AppliedFor,
    applyForState: TextFieldState?,
    applyForList: List<ReportForm.AppliedFor>,
) {
    Column {
        Spacer(modifier = Modifier.height(16.dp))
        ExposedDropdownMenuBox(
            expanded = isExpanded,
            onExpandedChange = onExpandedChange,
        ) {
            LabeledTextField(
                modifier = Modifier.menuAnchor(),
                value = applyFor.title,
                onValueChange = {},
                label = "Apply for",
                required = true,
                readOnly = true,
                state = applyForState,
                onClick = { onExpandedChange(true) },
                onExplain = model::onExplainApplyForField,
                trailingIcon = {
                    Icon(
                        imageVector = if (isExpanded) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                        contentDescription = "Select apply for",
                        modifier = Modifier.clickable { onExpandedChange(!isExpanded) }
                    )
                }
            )
            DropdownMenu(
                expanded = isExpanded,
                onDismissRequest = { onExpandedChange(false) },
                modifier = Modifier.exposedDropdownSize()
            ) {
                applyForList.forEach { item ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = item.title,
                                fontWeight = if (applyFor == item) FontWeight.Bold else FontWeight.Normal
                            )
                        },
                        onClick = {
                            model.onChangeApplyFor(item)
                            onExpandedChange(false)
                        }
                    )
                }
            }
        }
    }
}

/**
 * The devices, tags or companies the report applies to; tapping opens the list picker.
 */
@Composable
internal fun AppliedListField(
    appliedList: List<ReportForm.AppliedItem>,
    title: String,
    fieldState: TextFieldState?,
    model: CreateOrUpdateReportViewModel,
) {
    Column {
        Spacer(modifier = Modifier.height(16.dp))
        LabeledClickOnlySearchTextField(
            value = if (appliedList.isNotEmpty()) "${appliedList.size} selected" else "",
            label = "$title apply list",
            onClick = { model.onSelectApplyList() },
            required = true,
            state = fieldState,
            placeHolderText = "Search $title",
        )
    }
}

/**
 * The parameters header with the select-all button and the field's error; the categories follow
 * as their own items.
 */
@Composable
internal fun ParametersField(
    model: CreateOrUpdateReportViewModel,
    allSelected: Boolean,
    fieldState: TextFieldState?,
) {
    Column {
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TextFieldLabel(
                modifier = Modifier.weight(1f),
                label = "Parameters",
                isFieldRequired = true,
                style = cardTitleTextStyle()
            )
            RMSTextButton(
                text = if (allSelected) "Unselect all" else "Select all",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                onClick = ToggleAllParametersAction(model)
            )
        }
        fieldState.Label()
    }
}
