/*
 * Backs a paged list of reports with search, type tabs, applied filters, multi-selection and
 * deletion. The paginator fetches pages through getReports, reading requestQuery and the selected
 * tab when each load runs. Its list and refresh states are collected in init, and selection mode
 * is derived from each Report's selected flag. Filter changes arrive through an observer that is
 * registered only between onAppear and onDisappear. Deletion runs from delegate confirmation
 * through parallel deleteReport calls, ending in a pop-up and, on full success, a refresh.
 */
package com.renvozo.features.reports

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.features.reports.usecase.DeleteReport
import com.renvozo.features.reports.usecase.GetReports
import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.rms.features.common.domain.model.report.Report
import com.renvozo.utils.observer.Observable
import com.renvozo.utils.observer.Observer
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReportsViewModel(
    private val delegate: ReportsDelegate,
    private val getReports: GetReports,
    private val resetFilters: ResetFilters,
    private val unselectFilter: UnselectFilter,
    internal val deleteReport: DeleteReport,
    private val appliedFiltersObservable: Observable<AppliedFilters>,
    internal val popUpController: PopUpController,
    private val alert: Alert.Coordinator
) : ViewModel() {

    /**
     * The load lambda reads requestQuery and _selectedTab when a page is requested, not when the
     * paginator is built, so assigning either before loadInitially makes the next load use the new
     * value.
     */
    internal val paginator = DefaultPaginator<Report>(
        initialPage = 30,
        pageSize = 30,
        onLoadPage = { offset, size ->
            getReports(offset.value, size.value, requestQuery, _selectedTab.value)
        }
    )
    val refreshState get() = paginator.refreshState
    val reportsCountState get() = _reportsCountState.asStateFlow()
    internal val _reportsCountState = MutableStateFlow<Int?>(null)
    val scrollToTop get() = _scrollToTop.asStateFlow()
    internal val _scrollToTop = MutableStateFlow(false)
    /**
     * Holds the query actually sent to getReports and is assigned only inside the search
     * coroutine, whereas _searchField changes as soon as onSearch is called; a search cancelled
     * before its job starts leaves requestQuery unchanged.
     */
    internal var requestQuery: String = ""
    val endReached get() = paginator.endReached
    val tabs: List<Report.Type> = Report.Type.entries
    private val _selectedTab = MutableStateFlow(Report.Type.SINGLE)
    val selectedTab get() = _selectedTab.asStateFlow()
    val listState get() = _listState.asStateFlow()
    val paginatorState get() = paginator.state
    internal val _appliedFiltersState = MutableStateFlow<AppliedFiltersState>(AppliedFiltersState.None)
    val appliedFiltersState get() = _appliedFiltersState.asStateFlow()
    internal val _listState = MutableStateFlow<ReportsListState>(ReportsListState.Loading)
    private var searchJob: Job? = null
    val popUp get() = popUpController.popUp
    val mode get() = _mode.asStateFlow()
    internal val _mode = MutableStateFlow<ReportsListMode>(ReportsListMode.List)
    val selectionBackHandlerEnabled get() = _selectionBackHandlerEnabled.asStateFlow()
    private val _selectionBackHandlerEnabled = MutableStateFlow(false)
    val allSelected get() = _allSelected.asStateFlow()
    private val _allSelected = MutableStateFlow(false)
    val searchField get() = _searchField.asStateFlow()
    private val _searchField = MutableStateFlow("")
    val isLoading get() = _isLoading.asStateFlow()
    private val _isLoading = MutableStateFlow(false)

    /**
     * Each collector runs in its own coroutine, so both refreshState collectors see every emission
     * independently; the back-handler flag is recomputed whenever mode or the loading flag
     * changes.
     */
    init {
        scope.launch { paginator.loadInitially() }
        scope.launch { paginator.listState.collect(ListStateCollector(this@ReportsViewModel)) }
        scope.launch { paginator.refreshState.collect { updateSelectionStates() } }
        scope.launch { paginator.refreshState.collect(RefreshStateCollector(this@ReportsViewModel)) }
        scope.launch { _mode.collect { updateSelectionBackHandler() } }
        scope.launch { _isLoading.collect { updateSelectionBackHandler() } }
    }

    /**
     * Maps an empty filter list to AppliedFiltersState.None and any other list to Content,
     * assigning the state before refreshing so the Empty-state text built during the reload sees
     * the new filters.
     */
    private val appliedFiltersObserver = object : Observer<AppliedFilters> {
        // Applies the new filter state and reloads the list when the change requires it
        private val onUpdate: (Boolean, () -> Unit) -> Unit = { updateRequired, applyState ->
            applyState()
            if (updateRequired) onRefresh()
        }

        override fun update(value: AppliedFilters) {
            if (value.filters.isEmpty()) {
                onUpdate(value.updateRequired) { _appliedFiltersState.value = AppliedFiltersState.None }
                return
            }
            onUpdate(value.updateRequired) { _appliedFiltersState.value = AppliedFiltersState.Content(value.filters) }
        }
    }

    /**
     * Registers the filter observer only while the screen is visible, so filter changes made while
     * it is hidden are not observed here.
     */
    override fun onAppear() {
        super.onAppear()
        appliedFiltersObservable.add(appliedFiltersObserver)
    }

    override fun onDisappear() {
        super.onDisappear()
        appliedFiltersObservable.remove(appliedFiltersObserver)
    }

    fun onResetFilters() {
        resetFilters()
    }

    fun onUnselectFilter(filter: FilterValue) {
        unselectFilter(filter)
    }

    /**
     * Repeating the current query does nothing; otherwise the pending search job is cancelled so
     * an older query cannot start a load after a newer one.
     */
    fun onSearch(query: String) {
        if (_searchField.value == query) return
        _searchField.value = query
        searchJob?.cancel()
        searchJob = null
        searchJob = scope.launch {
            requestQuery = query
            paginator.loadInitially()
        }
    }

    /**
     * Selecting the current tab again is ignored; any other tab restarts loading from the first
     * page for that type.
     */
    fun onSelectTab(tab: Report.Type) {
        if (_selectedTab.value == tab) return
        _selectedTab.value = tab
        scope.launch { paginator.loadInitially() }
    }

    fun onLoadNextPage() {
        scope.launch { paginator.loadNextItems() }
    }

    fun onRetry() {
        scope.launch { paginator.retry() }
    }

    fun onRefresh() {
        scope.launch { paginator.refresh() }
    }

    /**
     * Unlike onRefresh, this suspends until the refresh has finished, so the caller can wait for
     * it.
     */
    suspend fun refreshIOS() {
        scope.async { paginator.refresh() }.await()
    }

    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    /**
     * Ignored while a refresh is running or when no data is shown. The report is toggled in place,
     * and mode is recomputed from the whole list, e.g. unselecting the only selected report
     * returns to List mode.
     */
    fun onToggleReport(report: Report) {
        if (refreshState.value is RefreshState.Refreshing) return
        val state = _listState.value as? ReportsListState.Data ?: return
        report.toggle()
        _mode.value = when (state.data.anySelected()) {
            true -> ReportsListMode.Selection()
            else -> ReportsListMode.List
        }
        updateSelectionStates()
    }

    /**
     * If every report is already selected, all are unselected and mode returns to List; otherwise
     * only the unselected ones are toggled and Selection mode is kept. For example, with 3 of 5
     * selected, the 2 others are toggled and updateSelectionStates then sets the count to 5.
     */
    fun onToggleAll() {
        if (_mode.value !is ReportsListMode.Selection) return
        val state = _listState.value as? ReportsListState.Data ?: return
        _mode.value = if (state.data.allSelected()) {
            state.data.forEach { if (it.selected) it.toggle() }
            ReportsListMode.List
        } else {
            state.data.forEach { if (!it.selected) it.toggle() }
            _mode.value
        }
        updateSelectionStates()
    }

    fun onUnselectAll() {
        if (_mode.value !is ReportsListMode.Selection) return
        val state = _listState.value as? ReportsListState.Data ?: return
        state.data.forEach { if (it.selected) it.toggle() }
        _mode.value = ReportsListMode.List
        updateSelectionStates()
    }

    /**
     * allSelected is updated in every mode, while the count is only rewritten in Selection mode.
     * For an empty Data list, all() returns true, so allSelected becomes true.
     */
    internal fun updateSelectionStates() {
        val state = _listState.value as? ReportsListState.Data ?: return
        _allSelected.value = state.data.allSelected()
        if (_mode.value !is ReportsListMode.Selection) return
        _mode.value = ReportsListMode.Selection(count = state.data.selectedCount())
    }

    /**
     * Enabled only while in Selection mode and data is displayed.
     */
    internal fun updateSelectionBackHandler() {
        _selectionBackHandlerEnabled.update {
            _mode.value is ReportsListMode.Selection && _listState.value is ReportsListState.Data
        }
    }

    /**
     * Checks the same condition again at call time rather than relying on the cached flag.
     */
    fun selectionBackHandler() {
        if (_mode.value is ReportsListMode.Selection && _listState.value is ReportsListState.Data) {
            onUnselectAll()
        }
    }

    /**
     * Deletes every report concurrently and waits for all of them, keeping isLoading true
     * meanwhile. A permission response takes priority: the first one's message is shown and
     * nothing else happens. Otherwise any Error gives a generic message with no refresh, and only
     * full success refreshes the list. An empty list yields no responses and therefore takes the
     * success path.
     */
    internal fun removeSelected(reports: List<Report>) = scope.launch {
        _isLoading.value = true

        val deferred = reports.map { report ->
            async { deleteReport(report.id) }
        }
        val responses = deferred.awaitAll()
        _isLoading.value = false
        val insufficientPermissions = responses.firstOrNull { it is DeleteReport.Response.InsufficientPermissions }
        if (insufficientPermissions is DeleteReport.Response.InsufficientPermissions) {
            showErrorPopUp(insufficientPermissions.message)
            return@launch
        }
        val hasErrors = responses.any { it is DeleteReport.Response.Error }
        if (hasErrors) {
            showErrorPopUp("Unable to remove some of the selected reports!")
        } else {
            showSuccessPopUp("Report(s) removed successfully!")
            scope.launch { paginator.refresh() }
        }
    }

    /**
     * The delegate receives the currently selected reports and calls back with the confirmed
     * subset. The callback reads the list state again because it may have changed in between, and
     * it matches reports by id.
     */
    fun onRemoveSelected() {
        val state = _listState.value as? ReportsListState.Data ?: return
        delegate.onRemoveSelected(selectedReports = state.data.filter { it.selected }) { selected ->
            val listState = _listState.value as? ReportsListState.Data ?: return@onRemoveSelected
            // Confirmed reports get removed, any other selected report is unselected
            val toRemove = listState.data.filter { item -> selected.any { it.id == item.id } }
            // Selected reports that were not confirmed are unselected before deletion starts, so
            // the selection state only covers reports being removed.
            val toUnselect = listState.data.filter { item -> selected.none { it.id == item.id } && item.selected }
            toUnselect.forEach { it.toggle() }
            updateSelectionStates()
            removeSelected(toRemove)
        }
    }

    internal fun List<Report>.anySelected(): Boolean = any { it.selected }
    private fun List<Report>.allSelected(): Boolean = all { it.selected }
    private fun List<Report>.selectedCount(): Int = count { it.selected }

    /**
     * Converts the paginator's list state into the screen's state, keeping total and isFirstPage
     * for data pages.
     */
    internal fun ListState<Report>.toReportsListState(): ReportsListState =
        when (this) {
            is ListState.Loading -> ReportsListState.Loading
            is ListState.Data -> ReportsListState.Data(data, total = total, isFirstPage = isFirstPage)
            is ListState.Error -> {
                // A permission failure shows the message carried by the reason; any other error
                // shows a fixed retry text.
                ReportsListState.Error(
                    title = when (reason) {
                        is Reason.Error -> "Unable to load reports, try again"
                        is Reason.InsufficientPermissions -> (reason as Reason.InsufficientPermissions).message
                    }
                )
            }

            is ListState.Empty -> {
                // The refresh hint and initiallyEmpty are only set when no filters are applied and
                // requestQuery is empty; a search or filter that matches nothing gets just the
                // title.
                val notFilteredNorSearched = isNotFilteredNorSearched()
                ReportsListState.Empty(
                    title = "No reports found",
                    message = when (notFilteredNorSearched) {
                        true -> "Feel free to refresh the list by tapping the button below"
                        else -> null
                    },
                    initiallyEmpty = notFilteredNorSearched
                )
            }
        }

    /**
     * The list is refreshed only if the created report's type matches the current tab, since other
     * tabs are not displayed.
     */
    fun onNewReport() {
        delegate.onNewReport { type ->
            showSuccessPopUp("Report created successfully!")
            if (_selectedTab.value == type) {
                scope.launch { paginator.refresh() }
            }
        }
    }

    /**
     * In List mode a tap opens details, where a successful edit refreshes and a delete opens a
     * removal alert. In Selection mode a tap toggles the report instead.
     */
    fun onClick(report: Report) {
        if (_mode.value == ReportsListMode.List) {
            delegate.onReportDetails(
                report,
                onSuccessfulEdit = {
                    showSuccessPopUp("Report updated successfully!")
                    scope.launch { paginator.refresh() }
                },
                onDelete = {
                    alert.show(Alert(RemoveReportAlert(this, report)))
                }
            )
        } else {
            onToggleReport(report)
        }
    }

    fun onFilter() {
        delegate.onFilter()
    }

    fun onOpenDrawer() {
        delegate.onOpenDrawer()
    }

    /**
     * The pop-up is shown from a new coroutine on scope, so callers, including the deletion
     * coroutine, return without waiting for it.
     */
    internal fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(
                PopUp(ErrorPopUpConfig(message, this@ReportsViewModel))
            )
        }
    }

    private fun showSuccessPopUp(message: String) {
        scope.launch {
            popUpController.show(
                PopUp(SuccessPopUpConfig(message, this@ReportsViewModel))
            )
        }
    }

    /**
     * Returns true only when the applied filter state is None and requestQuery is empty.
     */
    private fun isNotFilteredNorSearched(): Boolean {
        val filtered = _appliedFiltersState.value is AppliedFiltersState.None
        val searched = requestQuery.isEmpty()
        return filtered && searched
    }
}
