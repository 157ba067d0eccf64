/*
 * Builds the create-or-update report form as a scrollable Compose list, driven entirely by state
 * flows on CreateOrUpdateReportViewModel and sending user actions back to it. Enum title
 * extensions supply the display labels. Each validation error from the model becomes a local
 * TextFieldState for its field. When an error newly appears, the list scrolls to the first invalid
 * field, judged by list item index, through scrollToIndexIfNotFullyVisible. The submit button and
 * loading overlay sit outside the list, so they stay in place while it scrolls.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.date_picker.TLTDatePickerDialog
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import java.time.ZoneId
import kotlinx.coroutines.delay

/**
 * Label for the report type; the when is exhaustive, so adding a Type constant fails compilation
 * until it gets a label here.
 */
val ReportForm.Type.title: String
    get() = when (this) {
        ReportForm.Type.SINGLE -> "Single"
        ReportForm.Type.PERIODIC -> "Periodic"
    }

/**
 * Label for the target kind. AppliedListField also uses it as its title, so the list heading
 * follows the current applyFor selection.
 */
val ReportForm.AppliedFor.title: String
    get() = when (this) {
        ReportForm.AppliedFor.DEVICE -> "Device"
        ReportForm.AppliedFor.TAG -> "Tag"
        ReportForm.AppliedFor.COMPANY -> "Company"
    }

/**
 * Category labels are upper case, unlike the other labels in this file.
 */
val CreateOrUpdateReportViewModel.ParameterCategory.Value.title: String
    get() = when (this) {
        CreateOrUpdateReportViewModel.ParameterCategory.Value.SYSTEM -> "SYSTEM"
        CreateOrUpdateReportViewModel.ParameterCategory.Value.MOBILE -> "MOBILE"
        CreateOrUpdateReportViewModel.ParameterCategory.Value.NETWORK -> "NETWORK"
    }

/**
 * SIGNAL is labelled "Signal strength" rather than mirroring its constant name.
 */
val ReportForm.Parameter.title: String
    get() = when (this) {
        ReportForm.Parameter.DEVICE_UPTIME -> "Device uptime"
        ReportForm.Parameter.TEMPERATURE -> "Temperature"
        ReportForm.Parameter.CONNECTION_UPTIME -> "Connection uptime"
        ReportForm.Parameter.CONNECTION_TYPE -> "Connection type"
        ReportForm.Parameter.OPERATOR -> "Operator"
        ReportForm.Parameter.DATA_USAGE -> "Data usage"
        ReportForm.Parameter.SIGNAL -> "Signal strength"
    }

/**
 * Covers both relative ranges and recurring periods; the view shows whatever subset model.periods
 * emits.
 */
val ReportForm.Period.title: String
    get() = when (this) {
        ReportForm.Period.LAST_DAY -> "Last day"
        ReportForm.Period.LAST_WEEK -> "Last week"
        ReportForm.Period.LAST_MONTH -> "Last month"
        ReportForm.Period.CUSTOM -> "Custom"
        ReportForm.Period.DAILY -> "Daily"
        ReportForm.Period.WEEKLY -> "Weekly"
        ReportForm.Period.MONTHLY -> "Monthly"
    }

@Composable
fun CreateOrUpdateReportView(model: CreateOrUpdateReportViewModel) {
    // Focus manager used to force focus off the dropdown fields when they close.
    val manager = LocalFocusManager.current

    val listState = rememberLazyListState()

    // Both dropdown flags use remember, not rememberSaveable, so they reset to closed when the
    // composable is recreated. Each effect also runs on first composition with false and clears
    // focus once.
    var isPeriodExpanded by remember { mutableStateOf(false) }
    LaunchedEffect(isPeriodExpanded) {
        if (!isPeriodExpanded) {
            manager.clearFocus(true)
        }
    }

    var isApplyForExpanded by remember { mutableStateOf(false) }
    LaunchedEffect(isApplyForExpanded) {
        if (!isApplyForExpanded) {
            manager.clearFocus(true)
        }
    }

    val loading by model.loading.collectAsState()
    val popUp by model.popUp.collectAsState()

    // Changing the report type collapses the period dropdown through the LaunchedEffect(type)
    // further down.
    val type by model.type.collectAsState()

    // Each field mirrors its error into a TextFieldState; when an error newly appears,
    // the list scrolls to the first invalid field.
    val nameField by model.nameField.collectAsState()
    val nameFieldError by model.nameFieldError.collectAsState()
    var nameFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    // The flag is saveable but the state is not. After recreation, the state is rebuilt from the
    // re-collected error while the flag is already true, so the effect below sees no change and
    // does not scroll again.
    var nameFieldHasError by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(nameFieldError) {
        nameFieldState = nameFieldError?.let { TextFieldState.Error(it) }
    }
    // Item 0 is the name field. It scrolls without checking other fields because it is the topmost
    // validated item.
    LaunchedEffect(nameFieldState) {
        val hasError = nameFieldState != null
        if (nameFieldHasError != hasError) {
            nameFieldHasError = hasError
            if (nameFieldHasError) {
                listState.scrollToIndexIfNotFullyVisible(0)
            }
        }
    }

    val descriptionField by model.descriptionField.collectAsState()
    val descriptionFieldError by model.descriptionFieldError.collectAsState()
    var descriptionFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    var descriptionFieldHasError by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(descriptionFieldError) {
        descriptionFieldState = descriptionFieldError?.let { TextFieldState.Error(it) }
    }
    // Item 1 is the description. Its condition does not look at nameFieldState.
    LaunchedEffect(descriptionFieldState) {
        val hasError = descriptionFieldState != null
        if (descriptionFieldHasError != hasError) {
            descriptionFieldHasError = hasError
            if (descriptionFieldHasError) {
                listState.scrollToIndexIfNotFullyVisible(1)
            }
        }
    }

    val showDateRangeField by model.showDateRangeField.collectAsState()
    val dateRangeField by model.dateRangeField.collectAsState()
    val showStartDateField by model.showStarDateField.collectAsState()
    val startDateField by model.startDateField.collectAsState()

    val periods by model.periods.collectAsState()
    val selectedPeriod by model.selectedPeriod.collectAsState()
    val periodFieldError by model.periodFieldError.collectAsState()
    var periodFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    var periodFieldHasError by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(periodFieldError) {
        periodFieldState = periodFieldError?.let { TextFieldState.Error(it) }
    }
    // Period is item 3. It scrolls only when name and description are clean, so an earlier invalid
    // field takes priority when several errors arrive at once.
    LaunchedEffect(periodFieldState) {
        val hasError = periodFieldState != null
        if (periodFieldHasError != hasError) {
            periodFieldHasError = hasError
            if (nameFieldState == null && descriptionFieldState == null && periodFieldHasError) {
                listState.scrollToIndexIfNotFullyVisible(3)
            }
        }
    }

    val applyForList by model.applyForList.collectAsState()
    val applyFor by model.applyFor.collectAsState()
    val applyForFieldError by model.applyForFieldError.collectAsState()
    var applyForFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    var applyForFieldHasError by rememberSaveable { mutableStateOf(false) }
    // Apply-for is item 6; items 4 and 5 are the date fields, which have no error handling here.
    // On first composition the state is null and the flag false, so declaring this effect before
    // the error effect causes no scroll.
    LaunchedEffect(applyForFieldState) {
        val hasError = applyForFieldState != null
        if (applyForFieldHasError != hasError) {
            applyForFieldHasError = hasError
            if (nameFieldState == null && descriptionFieldState == null
                && periodFieldState == null && applyForFieldHasError
            ) {
                listState.scrollToIndexIfNotFullyVisible(6)
            }
        }
    }
    LaunchedEffect(applyForFieldError) {
        applyForFieldState = applyForFieldError?.let { TextFieldState.Error(it) }
    }

    val appliedList by model.appliedList.collectAsState()
    val appliedListFieldError by model.appliedListFieldError.collectAsState()
    var appliedListFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    var appliedListFieldHasError by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(appliedListFieldError) {
        appliedListFieldState = appliedListFieldError?.let { TextFieldState.Error(it) }
    }
    // Item 7 scrolls only if all four earlier validated fields have no error.
    LaunchedEffect(appliedListFieldState) {
        val hasError = appliedListFieldState != null
        if (appliedListFieldHasError != hasError) {
            appliedListFieldHasError = hasError
            if (nameFieldState == null && descriptionFieldState == null
                && periodFieldState == null && applyForFieldState == null
                && appliedListFieldHasError
            ) {
                listState.scrollToIndexIfNotFullyVisible(7)
            }
        }
    }

    val allSelected by model.allSelected.collectAsState()
    val parametersError by model.parametersError.collectAsState()
    var parametersFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    var parametersFieldHasError by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(parametersError) {
        parametersFieldState = parametersError?.let { TextFieldState.Error(it) }
    }
    // Item 8 is the parameters header, the last field that triggers a scroll. The category items
    // follow it and never scroll.
    LaunchedEffect(parametersFieldState) {
        val hasError = parametersFieldState != null
        if (parametersFieldHasError != hasError) {
            parametersFieldHasError = hasError
            if (nameFieldState == null && descriptionFieldState == null
                && periodFieldState == null && applyForFieldState == null
                && appliedListFieldState == null && parametersFieldHasError
            ) {
                listState.scrollToIndexIfNotFullyVisible(8)
            }
        }
    }

    // Also runs on first composition, where it only sets false again.
    LaunchedEffect(type) {
        isPeriodExpanded = false
    }

    // The dialog stays composed all the time. StartDateField only receives its state, presumably
    // to show it, and the dialog is declared outside the list so it is not tied to an item's
    // scroll position.
    val startDateDialogState = rememberMaterialDialogState()
    // initialDateMillis, minMillis and maxMillis are passed as lambdas, so the model's current
    // values are read whenever the dialog calls them rather than captured at composition.
    // onSelected turns the picked date into epoch milliseconds at local midnight; for example, a
    // date whose midnight is epoch second 1,700,000,000 gives 1,700,000,000,000 ms.
    TLTDatePickerDialog(
        state = startDateDialogState,
        initialDateMillis = { model.startDateMillis },
        onSelected = {
            model.onSelectStartDate(it.atStartOfDay().atZone(ZoneId.systemDefault()).toEpochSecond() * 1000)
        },
        minMillis = { model.startDateMinRangeMillis },
        maxMillis = { model.startDateMaxRangeMillis }
    )

    // The Box lets the loading overlay, declared after the Column, draw on top of the whole form.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            AnimatedPopUp(
                popUp = popUp,
                padding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp)
            )
            // weight(1f) makes the list take only the height left after the pop-up and button,
            // which keeps the button pinned at the bottom. The order of the item calls below fixes
            // the indices 0 to 8 that the scroll effects rely on.
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState,
                contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            ) {
                item {
                    NameField(
                        model = model,
                        nameField = nameField,
                        nameFieldState = nameFieldState
                    )
                }
                item {
                    DescriptionField(
                        model = model,
                        descriptionField = descriptionField,
                        descriptionFieldState = descriptionFieldState
                    )
                }
                item {
                    TypeSelector(
                        type = type,
                        model = model
                    )
                }
                item {
                    PeriodSelector(
                        isExpanded = isPeriodExpanded,
                        onExpandedChange = { isPeriodExpanded = it },
                        model = model,
                        selectedPeriod = selectedPeriod,
                        fieldState = periodFieldState,
                        periods = periods
                    )
                }
                // The date range and start date items are always added, even when hidden, and
                // receive their visibility flag instead. This keeps later indices such as 6, 7 and
                // 8 stable.
                item {
                    DateRangeField(
                        visible = showDateRangeField,
                        model = model,
                        dateRangeField = dateRangeField
                    )
                }
                item {
                    StartDateField(
                        visible = showStartDateField,
                        startDateField = startDateField,
                        dateDialogState = startDateDialogState
                    )
                }
                item {
                    ApplyForField(
                        isExpanded = isApplyForExpanded,
                        onExpandedChange = { isApplyForExpanded = it },
                        model = model,
                        applyFor = applyFor,
                        applyForState = applyForFieldState,
                        applyForList = applyForList
                    )
                }
                item {
                    AppliedListField(
                        appliedList = appliedList,
                        title = applyFor.title,
                        fieldState = appliedListFieldState,
                        model = model
                    )
                }
                item {
                    ParametersField(
                        model = model,
                        allSelected = allSelected,
                        fieldState = parametersFieldState
                    )
                }

                // Categories with no parameters get no item. The index passed along is the
                // position in model.categories, not the list index, so it skips numbers where
                // empty categories are dropped.
                model.categories.forEachIndexed { index, category ->
                    if (category.parameters.isNotEmpty()) {
                        item {
                            // Builds a ParameterCategoryItem for the category and calls its invoke
                            // inside the lazy item scope.
                            with(ParameterCategoryItem(
                                index = index,
                                model = model,
                                parameterCategory = category
                            )) { invoke() }
                        }
                    }
                }
            }
            TLTButton(
                modifier = Modifier.padding(16.dp),
                text = when (model.mode) {
                    CreateOrUpdateReportViewModel.Mode.CREATE -> "Create"
                    CreateOrUpdateReportViewModel.Mode.UPDATE -> "Save"
                },
                onClick = model::onSubmit
            )
        }
        // Shown while the model's loading flow is true; drawn over the whole Column.
        if (loading) {
            OverlayLoadingView()
        }
    }
}

// Waits for layout to settle, then scrolls to the item unless it is already fully within the viewport.
private suspend fun LazyListState.scrollToIndexIfNotFullyVisible(index: Int) {
    // The delay lets a just-shown error message finish layout before positions are measured. If
    // the calling effect's key changes during the delay, the coroutine is cancelled and no scroll
    // happens.
    delay(100)
    // A null result means the item is not laid out at all, for example when it has been scrolled
    // far off screen, so the code scrolls to it.
    val itemInfo = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    // The item must lie entirely within the viewport. For example, with a viewport from 0 to 1000,
    // an item at offset 900 with size 200 ends at 1100, so the list scrolls. An item at offset 100
    // with size 300 is left alone.
    if (itemInfo == null || !(
        itemInfo.offset + itemInfo.size <= layoutInfo.viewportEndOffset &&
            itemInfo.offset >= layoutInfo.viewportStartOffset
        )
    ) {
        // scrollToItem jumps without animation and brings the item to the start of the viewport.
        scrollToItem(index)
    }
}
