/*
 * Backs a form that creates a new report or edits an existing one, holding each input and its
 * error message in a MutableStateFlow exposed as a read-only StateFlow for the UI. A coroutine
 * started in init watches the selected period and drives the visibility and limits of the date
 * fields. After that, updateFieldsIfEdit fills the form from the report being edited. onSubmit
 * clears all errors and checks the name and the applied list. It then builds a Single or Periodic
 * form and sends it to the create or update use case, which maps the response to navigation, an
 * error pop-up or per-field errors.
 */
package com.renvozo.features.create_or_update_report

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.rms.features.common.domain.model.report.Report
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * editableReport chooses between create and update and supplies the prefilled values. onSuccess
 * receives the report type after a successful save, and delegate handles back navigation and the
 * date and list pickers.
 */
class CreateOrUpdateReportViewModel(
    private val editableReport: Report? = null,
    private val createReport: CreateReport,
    private val updateReport: UpdateReport,
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    private val onSuccess: (ReportForm.Type) -> Unit,
    private val delegate: CreateOrUpdateReportDelegate,
) : ViewModel() {

    /**
     * The pattern is used to format every date shown in the form and is also passed to the date
     * range picker.
     */
    private val format = "yyyy-MM-dd"
    private val formatter = DateTimeFormatter.shared

    /**
     * Form mode, if [editableReport] is null, then we are creating a new report, otherwise updating
     * an existing one
     */
    val mode = if (editableReport != null) Mode.UPDATE else Mode.CREATE

    /**
     * Report name field
     */
    private val _nameField = MutableStateFlow("")
    val nameField = _nameField.asStateFlow()
    private val _nameFieldError = MutableStateFlow<String?>(null)
    val nameFieldError = _nameFieldError.asStateFlow()

    /**
     * Report description field
     */
    private val _descriptionField = MutableStateFlow("")
    val descriptionField = _descriptionField.asStateFlow()
    private val _descriptionFieldError = MutableStateFlow<String?>(null)
    val descriptionFieldError = _descriptionFieldError.asStateFlow()

    /**
     * Formatted date range shown in the date range field
     */
    private val _dateRangeField = MutableStateFlow("")
    val dateRangeField = _dateRangeField.asStateFlow()

    /**
     * Current date range used for generating a report
     */
    var dateRangeFromMillis: Long = monthAgoPlusOneDay()
    var dateRangeToMillis: Long = today()

    /**
     * Takes today's local date, subtracts one month, adds one day, and returns local midnight of
     * that day as epoch milliseconds.
     */
    private fun monthAgoPlusOneDay() = Clock.System.now()
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .date
        .minus(1, DateTimeUnit.MONTH)
        .plus(1, DateTimeUnit.DAY)
        .atStartOfDayIn(TimeZone.currentSystemDefault())
        .toEpochMilliseconds()

    /**
     * Set to true or false, based on the fact that the selected period is a custom date
     */
    internal val _showDateRangeField = MutableStateFlow(false)
    val showDateRangeField = _showDateRangeField.asStateFlow()

    /**
     * Date field only for showing the user the selected week/month in UI
     */
    private val _startDateField = MutableStateFlow("")
    val startDateField = _startDateField.asStateFlow()

    /**
     * Earliest selectable start date, a week or a month ago depending on the period
     */
    internal var _startDateMinRangeMillis: Long = monthAgo()
    val startDateMinRangeMillis get() = _startDateMinRangeMillis
    /**
     * Evaluated once when the view model is built, so it stays at the start of that day even if
     * the form stays open past midnight.
     */
    val startDateMaxRangeMillis = today()

    /**
     * Used for creating request with date filter for a week or month
     */
    internal var _startDateMillis: Long = today()
    val startDateMillis get() = _startDateMillis

    /**
     * True only for WEEKLY and MONTHLY, set by the period collector in init.
     */
    internal val _showStarDateField = MutableStateFlow(false)
    val showStarDateField = _showStarDateField.asStateFlow()

    /**
     * Report Type field and related logic
     */
    private val _type = MutableStateFlow(ReportForm.Type.SINGLE)
    val type = _type.asStateFlow()

    /**
     * Report Period field and related logic
     */
    private val _periods =
        MutableStateFlow<List<ReportForm.Period>>(getPeriods(type = _type.value))
    val periods = _periods.asStateFlow()
    private val _selectedPeriod =
        MutableStateFlow(_periods.value.first())
    val selectedPeriod = _selectedPeriod.asStateFlow()
    private val _periodFieldError = MutableStateFlow<String?>(null)
    val periodFieldError = _periodFieldError.asStateFlow()

    /**
     * Report "Apply for" field (list picker)
     */
    private val _applyForList = MutableStateFlow<List<ReportForm.AppliedFor>>(ReportForm.AppliedFor.entries)
    val applyForList = _applyForList.asStateFlow()
    /**
     * Starts on the first AppliedFor entry, and the applied list starts empty to match it.
     */
    private val _applyFor = MutableStateFlow(ReportForm.AppliedFor.entries.first())
    val applyFor = _applyFor.asStateFlow()
    private val _applyForFieldError = MutableStateFlow<String?>(null)
    val applyForFieldError = _applyForFieldError.asStateFlow()

    /**
     * Applied list field with the selected devices, companies or tags.
     */
    private val _appliedList = MutableStateFlow<List<ReportForm.AppliedItem>>(emptyList())
    val appliedList = _appliedList.asStateFlow()
    private val _appliedListFieldError = MutableStateFlow<String?>(null)
    val appliedListFieldError = _appliedListFieldError.asStateFlow()

    /**
     * Report parameters field contains three sections:
     * - System
     * - Mobile
     * - Network
     */
    private val _allSelected = MutableStateFlow(false)
    val allSelected = _allSelected.asStateFlow()
    data class ParameterCategory(
        val value: Value,
        val parameters: List<Parameter>
    ) {

        enum class Value { SYSTEM, MOBILE, NETWORK }

        // Each parameter owns its own selection flow. It is not a data class, so lookups elsewhere
        // match on value rather than on the instance.
        class Parameter(val value: ReportForm.Parameter) {

            private val _selected = MutableStateFlow(false)
            val selected = _selected.asStateFlow()

            internal fun toggle() {
                _selected.value = !_selected.value
            }
        }
    }
    /**
     * Fixed catalogue of seven parameters in three groups. updateFieldsIfEdit, the toggle handlers
     * and onSubmit all flatten this same list, so any parameter added here takes part in all of
     * them.
     */
    val categories = listOf(
        ParameterCategory(
            value = ParameterCategory.Value.SYSTEM,
            parameters = listOf(
                ParameterCategory.Parameter(value = ReportForm.Parameter.DEVICE_UPTIME),
                ParameterCategory.Parameter(value = ReportForm.Parameter.TEMPERATURE)
            )
        ),
        ParameterCategory(
            value = ParameterCategory.Value.MOBILE,
            parameters = listOf(
                ParameterCategory.Parameter(value = ReportForm.Parameter.CONNECTION_UPTIME),
                ParameterCategory.Parameter(value = ReportForm.Parameter.CONNECTION_TYPE),
                ParameterCategory.Parameter(value = ReportForm.Parameter.OPERATOR),
                ParameterCategory.Parameter(value = ReportForm.Parameter.DATA_USAGE)
            )
        ),
        ParameterCategory(
            value = ParameterCategory.Value.NETWORK,
            parameters = listOf(
                ParameterCategory.Parameter(value = ReportForm.Parameter.SIGNAL),
            )
        )
    )
    private val _parametersError = MutableStateFlow<String?>(null)
    val parametersError = _parametersError.asStateFlow()

    /**
     * Loading state for UI only
     */
    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * Provides `Pop-Up` functionality and state flow to be able to subscribe to it in UI
     */
    val popUp = popUpController.popUp

    /**
     * Kotlin runs this block after the property initializers above it, so every flow and
     * categories already exist when the collector starts and the edit prefill runs.
     */
    init {
        // Subscribed to the selected period, so that the date fields update accordingly
        this.scope.launch {
            // A StateFlow delivers its current value when collection starts, so this block also
            // runs for the initial period, not only on later changes. The collection never ends
            // and lives as long as scope.
            _selectedPeriod.collect { period ->

                // Show the date range only for a custom period and the start date only for 'weekly' or 'monthly'.
                _showDateRangeField.value = (period == ReportForm.Period.CUSTOM)
                _showStarDateField.value = (period == ReportForm.Period.WEEKLY)
                        || (period == ReportForm.Period.MONTHLY)

                // Reset the start date on every period change.
                _startDateMillis = today()
                updateStartDateField()

                // Update only if period is 'weekly' or 'monthly'
                if (period == ReportForm.Period.WEEKLY) {
                    // The earliest selectable start date is a week back for WEEKLY and a month
                    // back for MONTHLY. Other periods leave the previous limit in place because
                    // they hide the start date field.
                    _startDateMinRangeMillis = weekAgo()
                }
                if (period == ReportForm.Period.MONTHLY) {
                    _startDateMinRangeMillis = monthAgo()
                }
            }
        }

        // Update all fields if instance is in edit mode
        updateFieldsIfEdit()
    }

    /**
     * If editableReport is null or toForm returns null, every field keeps its default. The two
     * display strings are still refreshed at the end so they show the default dates.
     */
    private fun updateFieldsIfEdit() {
        this.editableReport?.let { report ->
            report.toForm()?.let { form ->
                _nameField.value = form.name
                _descriptionField.value = form.description
                _type.value = when (form) {
                    is ReportForm.Single -> ReportForm.Type.SINGLE
                    is ReportForm.Periodic -> ReportForm.Type.PERIODIC
                }
                // The period list is rebuilt from the type just set, so the selected period
                // assigned next is one of the listed options.
                _periods.value = getPeriods(type = type.value)
                // Emitting a new period wakes the collector in init, which resets _startDateMillis
                // to today and updates the start date limits.
                _selectedPeriod.value = form.period
                form.dateRange?.let { dateRange ->
                    dateRangeFromMillis = dateRange.startDateMillis
                    dateRangeToMillis = dateRange.endDateMillis
                }
                form.startDate?.let { startDate ->
                    _startDateMillis = startDate
                }
                _applyFor.value = form.applyFor
                // An empty list from the form leaves the current applied list unchanged.
                if (form.appliedList.isNotEmpty()) {
                    _appliedList.value = form.appliedList
                }

                // Flattens all categories so each saved parameter can be matched by value against
                // the form's Parameter objects.
                val parameters: MutableList<ParameterCategory.Parameter> = mutableListOf()
                categories.forEach { category ->
                    category.parameters.forEach { parameter ->
                        parameters.add(parameter)
                    }
                }
                // Parameters start unselected, so each match is toggled on, and onToggleParameter
                // keeps allSelected in step. A parameter listed twice in the form is toggled twice
                // and ends unselected. Values with no match in categories are ignored.
                form.parameters.forEach { parameter ->
                    val formParameter = parameters.find { it.value == parameter }
                    formParameter?.let { onToggleParameter(it) }
                }
            }
        }
        updateDateRangeField()
        updateStartDateField()
    }

    fun onBack() = delegate.onBack()

    /**
     * Editing the field clears its error right away, so a message from a failed submit disappears
     * as the user types.
     */
    fun onNameChanged(value: String) {
        _nameFieldError.value = null
        _nameField.value = value
    }

    fun onExplainNameField() = explanationAlert(
        message = "Name of the report you wish to generate."
    )

    fun onDescriptionChanged(value: String) {
        _descriptionFieldError.value = null
        _descriptionField.value = value
    }

    fun onExplainDescriptionField() = explanationAlert(
        message = "Description of the report you wish to generate."
    )

    /**
     * Opens the picker with the current range, the display pattern, and limits from one month plus
     * one day back up to today. The callback stores the picked range and refreshes the text shown
     * in the field.
     */
    fun onSelectDateRange() {
        delegate.onSelectDateRange(
            dateRangeFromMillis,
            dateRangeToMillis,
            format,
            Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .date
                .minus(1, DateTimeUnit.MONTH)
                .plus(1, DateTimeUnit.DAY)
                .atStartOfDayIn(TimeZone.currentSystemDefault())
                .toEpochMilliseconds(),
            today(),
            { fromMillis, toMillis ->
                dateRangeFromMillis = fromMillis
                dateRangeToMillis = toMillis
                updateDateRangeField()
            }
        )
    }

    /**
     * Stores only the millisecond value. dateRangeField keeps its old text until
     * updateDateRangeField runs, for example from the picker callback.
     */
    fun onSelectFromDate(millis: Long) {
        dateRangeFromMillis = millis
    }

    fun onSelectToDate(millis: Long) {
        dateRangeToMillis = millis
    }

    fun onSelectStartDate(millis: Long) {
        _startDateMillis = millis
        updateStartDateField()
    }

    /**
     * The selected period is replaced with the first period of the new type, so the period always
     * belongs to the type. For example, switching to PERIODIC selects DAILY, and the period
     * collector then reacts to that change.
     */
    fun onChangeType(type: ReportForm.Type) {
        if (_type.value == type) return

        _type.value = type
        _selectedPeriod.value = getPeriods(_type.value).first()
        _periods.value = getPeriods(_type.value)
    }

    /**
     * Returning early on the same period skips clearing the period error.
     */
    fun onChangePeriod(period: ReportForm.Period) {
        if (_selectedPeriod.value == period) return

        _periodFieldError.value = null

        _selectedPeriod.value = period
    }

    fun onExplainPeriodField() = explanationAlert(
        message = "Time period for which the report applies to. " +
                "If 'Report type' is 'Single (one time)' the generated report will be of the last day, week or month. " +
                "If 'Report type' is 'Periodic', the periodically generated reports will generate every day, week or month."
    )


    /**
     * The old items are dropped because they were chosen for the previous AppliedFor kind, such as
     * devices rather than tags.
     */
    fun onChangeApplyFor(value: ReportForm.AppliedFor) {
        if (_applyFor.value == value) return

        _applyForFieldError.value = null

        _appliedList.value = emptyList()
        _applyFor.value = value
    }

    fun onExplainApplyForField() = explanationAlert(
        message = "Select if this report applies to specific devices, companies or tags."
    )

    /**
     * The picker gets the current kind and selection. An empty result clears the list but leaves
     * any existing error, and a non-empty result replaces the list and clears the error.
     */
    fun onSelectApplyList() = delegate.onSelectApplyList(
        _applyFor.value,
        _appliedList.value,
        { items ->
            if (items.isEmpty()) {
                _appliedList.value = listOf()
            } else {
                _appliedListFieldError.value = null
                _appliedList.value = items
            }
        }
    )

    /**
     * Flips one parameter, clears the parameters error and recomputes allSelected across all
     * categories.
     */
    fun onToggleParameter(parameter: ParameterCategory.Parameter) {
        parameter.toggle()
        _parametersError.value = null
        _allSelected.value = categories.flatMap { it.parameters }.all { it.selected.value }
    }

    /**
     * Works as select-all unless everything is already selected. For example, with 5 of 7
     * selected, only the 2 unselected ones are toggled, giving 7 of 7. With 7 of 7, all are
     * toggled off, giving 0.
     */
    fun onToggleAllParameters() {
        val parameters = categories
            .flatMap { it.parameters }

        if (parameters.any { !it.selected.value }) {
            parameters
                .filter { !it.selected.value }
                .forEach { it.toggle() }
        } else {
            parameters.forEach { it.toggle() }
        }

        _parametersError.value = null
        _allSelected.value = categories
            .flatMap { it.parameters }
            .all { it.selected.value }
    }

    /**
     * Errors are cleared first so only messages from this attempt remain. Checks run in order,
     * name then applied list, and stop at the first failure, so only one local error is shown at a
     * time. Description and parameters are not checked here and can only fail through an
     * InputError response.
     */
    fun onSubmit() {
        _nameFieldError.value = null
        _descriptionFieldError.value = null
        _periodFieldError.value = null
        _applyForFieldError.value = null
        _appliedListFieldError.value = null
        _parametersError.value = null

        val name = _nameField.value
        val description = _descriptionField.value
        val type = _type.value
        val period = _selectedPeriod.value
        val applyFor = _applyFor.value
        val appliedList = _appliedList.value
        val parameters = categories
            .flatMap { it.parameters }
            .filter { it.selected.value }
            .map { it.value }

        if (name.isEmpty()) {
            _nameFieldError.value = "Name is required."
            return
        }
        if (appliedList.isEmpty()) {
            _appliedListFieldError.value = "Apply list is required."
            return
        }

        // The type picks the builder and the period picks the subclass. For example, PERIODIC with
        // WEEKLY becomes Periodic.Weekly carrying _startDateMillis. onChangeType and getPeriods
        // keep the period within its type's list.
        val form = when (type) {
            ReportForm.Type.SINGLE -> singleReportForm(
                period, name, description, applyFor, appliedList, parameters, this, type
            )

            ReportForm.Type.PERIODIC -> periodicReportForm(
                period, name, description, applyFor, appliedList, parameters, this, type
            )
        }


        _updateOrCreateReport(form = form)

    }

    /**
     * Only CUSTOM carries dates, taken from the model's date range. The LAST_ periods send no
     * dates, and any periodic period reaching this function throws.
     */
    private fun singleReportForm(
        period: ReportForm.Period,
        name: String,
        description: String,
        applyFor: ReportForm.AppliedFor,
        appliedList: List<ReportForm.AppliedItem>,
        parameters: List<ReportForm.Parameter>,
        model: CreateOrUpdateReportViewModel,
        type: ReportForm.Type
    ): ReportForm.Single = when (period) {
        ReportForm.Period.LAST_DAY -> ReportForm.Single.LastDay(
            name = name,
            description = description,
            applyFor = applyFor,
            appliedList = appliedList,
            parameters = parameters,
        )
        ReportForm.Period.LAST_WEEK -> ReportForm.Single.LastWeek(
            name = name,
            description = description,
            applyFor = applyFor,
            appliedList = appliedList,
            parameters = parameters,
        )
        ReportForm.Period.LAST_MONTH -> ReportForm.Single.LastMonth(
            name = name,
            description = description,
            applyFor = applyFor,
            appliedList = appliedList,
            parameters = parameters,
        )
        ReportForm.Period.CUSTOM -> ReportForm.Single.Custom(
            name = name,
            description = description,
            applyFor = applyFor,
            appliedList = appliedList,
            parameters = parameters,
            startDateMillis = model.dateRangeFromMillis,
            endDateMillis = model.dateRangeToMillis
        )
        else -> throw IllegalArgumentException("Period $period is not available for $type report")
    }

    /**
     * WEEKLY and MONTHLY carry the start date picked in the form, and DAILY carries none. Single
     * periods reaching this function throw.
     */
    private fun periodicReportForm(
        period: ReportForm.Period,
        name: String,
        description: String,
        applyFor: ReportForm.AppliedFor,
        appliedList: List<ReportForm.AppliedItem>,
        parameters: List<ReportForm.Parameter>,
        model: CreateOrUpdateReportViewModel,
        type: ReportForm.Type
    ): ReportForm.Periodic = when (period) {
        ReportForm.Period.DAILY -> ReportForm.Periodic.Daily(
            name = name,
            description = description,
            applyFor = applyFor,
            appliedList = appliedList,
            parameters = parameters,
        )
        ReportForm.Period.WEEKLY -> ReportForm.Periodic.Weekly(
            name = name,
            description = description,
            applyFor = applyFor,
            appliedList = appliedList,
            parameters = parameters,
            startDateMillis = model._startDateMillis
        )
        ReportForm.Period.MONTHLY -> ReportForm.Periodic.Monthly(
            name = name,
            description = description,
            applyFor = applyFor,
            appliedList = appliedList,
            parameters = parameters,
            startDateMillis = model._startDateMillis
        )
        else -> throw IllegalArgumentException("Period $period is not available for $type report")
    }

    /**
     * A missing editableReport means create. Otherwise the edited report's id is sent with the new
     * form.
     */
    private fun _updateOrCreateReport(form: ReportForm) {
        val report = editableReport

        if (report == null) {
            _createReport(report = form)
        } else {
            _updateReport(reportId = report.id, report = form)
        }
    }

    /**
     * The loading flag is raised around the suspending call. On success the screen navigates back
     * before onSuccess runs, and onSuccess gets the type as it is when the response arrives. An
     * Error with no message falls back to a fixed text. InputError sets only the field errors the
     * server returned and leaves the others cleared from onSubmit.
     */
    private fun _createReport(report: ReportForm) {
        scope.launch {
            _loading.value = true
            val response = createReport(report)
            _loading.value = false
            when (response) {
                is CreateReport.Response.Success -> {
                    delegate.onBack()
                    onSuccess(_type.value)
                }
                is CreateReport.Response.Error -> onCreateOrUpdateError(
                    message = response.message ?: "Unable to create report, try again."
                )
                is CreateReport.Response.InsufficientPermissions -> onCreateOrUpdateError(
                    message = response.message
                )
                is CreateReport.Response.InputError -> {
                    response.nameError?.let { _nameFieldError.value = it }
                    response.descriptionError?.let { _descriptionFieldError.value = it }
                    response.parametersError?.let { _parametersError.value = it }
                }
            }
        }
    }

    /**
     * Shows an error pop-up from a coroutine in scope. Dismissing it goes back through the same
     * controller.
     */
    private fun onCreateOrUpdateError(message: String) {
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.ERROR
                    this.message = message
                    onDismiss = { popUpController.dismiss() }
                }
            )
        }
    }

    /**
     * Same flow as _createReport, except that it calls the update use case with the report id and
     * uses its own fallback message.
     */
    private fun _updateReport(reportId: Int, report: ReportForm) {
        scope.launch {
            _loading.value = true
            val response = updateReport(reportId, report)
            _loading.value = false
            when (response) {
                is UpdateReport.Response.Success -> {
                    delegate.onBack()
                    onSuccess(_type.value)
                }
                is UpdateReport.Response.Error -> onCreateOrUpdateError(
                    message = response.message ?: "Unable to update report, try again."
                )
                is UpdateReport.Response.InsufficientPermissions -> onCreateOrUpdateError(
                    message = response.message
                )
                is UpdateReport.Response.InputError -> {
                    response.nameError?.let { _nameFieldError.value = it }
                    response.descriptionError?.let { _descriptionFieldError.value = it }
                    response.parametersError?.let { _parametersError.value = it }
                }
            }
        }
    }

    /**
     * SINGLE offers four periods ending in CUSTOM, and PERIODIC offers three. The first entry of
     * each list is the default chosen when the type changes.
     */
    private fun getPeriods(type: ReportForm.Type) = when (type) {
        ReportForm.Type.SINGLE -> listOf(
            ReportForm.Period.LAST_DAY,
            ReportForm.Period.LAST_WEEK,
            ReportForm.Period.LAST_MONTH,
            ReportForm.Period.CUSTOM
        )
        ReportForm.Type.PERIODIC -> listOf(
            ReportForm.Period.DAILY,
            ReportForm.Period.WEEKLY,
            ReportForm.Period.MONTHLY,
        )
    }

    /**
     * Shows a notice with one OK button and no action attached. It is shared by the field help
     * handlers.
     */
    private fun explanationAlert(message: String) = alert.show(Alert {
        title = "Notice"
        this.message = message
        buttons = listOf(Alert.Button { title = "OK" })
    })

    /**
     * Milliseconds are divided by 1000 to give the seconds value passed as timestamp. Integer
     * division drops the remainder, so 1_500 ms becomes 1 s. The result reads as "from - to" in
     * the pattern format.
     */
    private fun updateDateRangeField() {
        val from = formatter.stringLocalTimezone(timestamp = dateRangeFromMillis / 1000, pattern = format)
        val to = formatter.stringLocalTimezone(timestamp = dateRangeToMillis / 1000, pattern = format)
        _dateRangeField.value = "$from - $to"
    }

    /**
     * Reads through the startDateMillis getter, so it always shows the latest value set by the
     * collector, the prefill or onSelectStartDate.
     */
    internal fun updateStartDateField() {
        val date = formatter.stringLocalTimezone(timestamp = startDateMillis / 1000, pattern = format)
        _startDateField.value = date
    }

    /**
     * Either a list of applied items or the explicit absence of one.
     */
    sealed class AppliedList {
        data class Content(val data: List<ReportForm.AppliedItem>) : AppliedList()
        data object None : AppliedList()
    }

    /**
     * Start of the current day in the system time zone, as epoch milliseconds. It is used as the
     * upper bound and the default for the date pickers.
     */
    internal fun today() = Clock.System.now()
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .date
        .atStartOfDayIn(TimeZone.currentSystemDefault())
        .toEpochMilliseconds()

    /**
     * Same as today but one calendar month earlier. It sets the MONTHLY start date limit and the
     * initial value of _startDateMinRangeMillis.
     */
    internal fun monthAgo() = Clock.System.now()
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .date
        .minus(1, DateTimeUnit.MONTH)
        .atStartOfDayIn(TimeZone.currentSystemDefault())
        .toEpochMilliseconds()

    /**
     * Start of the day one week back, used as the earliest start date for WEEKLY.
     */
    internal fun weekAgo() = Clock.System.now()
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .date
        .minus(1, DateTimeUnit.WEEK)
        .atStartOfDayIn(TimeZone.currentSystemDefault())
        .toEpochMilliseconds()

    enum class Mode {
        CREATE,
        UPDATE
    }

}
