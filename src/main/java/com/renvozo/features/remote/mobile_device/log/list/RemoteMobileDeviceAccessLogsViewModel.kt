/*
 * Shows a paged, searchable list of access logs for remote mobile devices. A DefaultPaginator
 * fetches each page through getLogs, using the current search query, the date range in seconds and
 * the optional device id. Its list and refresh states are turned into flows for the UI: content, a
 * count, a scroll-to-top flag and error pop-ups. A new search, a changed date range or a filter
 * update that needs a refresh each restarts loading with loadInitially. Applied filters are
 * observed only between onAppear and onDisappear. Date picking, filtering and details go through
 * Delegate, and going back goes through backDelegate.
 */
package com.renvozo.features.remote.mobile_device.log.list

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.observer.Observable
import com.renvozo.utils.observer.Observer
import com.renvozo.viewmodel.ViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class RemoteMobileDeviceAccessLogsViewModel(
    private val mobileDeviceConnectionConfig: MobileDeviceConnectionConfig? = null,
    private val getLogs: GetRemoteMobileDeviceAccessLogs,
    private val resetFilters: ResetFilters,
    private val unselectFilter: UnselectFilter,
    private val appliedFiltersObservable: Observable<AppliedFilters>,
    private val popUpController: PopUpController,
    private val delegate: Delegate
) : ViewModel(),
    Observer<AppliedFilters> {

    var backDelegate: (() -> Unit)? = null

    private var searchJob: Job? = null

    val deviceName = mobileDeviceConnectionConfig?.name

    /**
     * Kotlin runs property initializers in declaration order, so formatter and dateFormat must
     * stay above _selectedDateRange, which formats the range while it is built.
     */
    private val formatter = DateTimeFormatter.shared
    private val dateFormat = "yyyy-MM-dd HH:mm"

    private var requestQuery: String = ""

    /**
     * The range starts at local midnight three months ago and ends at 23:59 today, both in epoch
     * milliseconds.
     */
    private var dateFromInMillis: Long = getMinDate()
    private var dateToInMillis: Long = getMaxDate()
    private val _selectedDateRange =
        MutableStateFlow(getFormattedDateRange(dateFromInMillis, dateToInMillis))
    val selectedDateRange = _selectedDateRange.asStateFlow()

    /**
     * The lambda reads requestQuery and the date fields at call time, so any change made before
     * loadInitially applies to every later page. Integer division turns milliseconds into whole
     * seconds, for example 1_700_000_000_999 becomes 1_700_000_000. The device id is null when
     * there is no config.
     */
    private val paginator =
        DefaultPaginator(30, 30) { offset, size ->
            getLogs.invoke(
                offset.value,
                size.value,
                requestQuery,
                dateFromInMillis / 1000,
                dateToInMillis / 1000,
                mobileDeviceConnectionConfig?.id
            )
        }

    data class MobileDeviceConnectionConfig(
        val id: Int,
        val name: String
    )

    data class SelectedDateRange(val from: String, val to: String)

    private val _listState = MutableStateFlow<RemoteMobileDeviceAccessLogsState>(RemoteMobileDeviceAccessLogsState.Loading)
    val listState = _listState.asStateFlow()
    private val _logsCountState = MutableStateFlow<Int?>(null)
    val logsCountState: StateFlow<Int?> get() = _logsCountState.asStateFlow()
    /**
     * This flag is true only when a Data state is the first page and its updateType is FETCH. The
     * UI clears it through onScrollToTopDone.
     */
    private val _scrollToTop = MutableStateFlow(false)
    val scrollToTop: StateFlow<Boolean> get() = _scrollToTop.asStateFlow()
    val refreshState: StateFlow<RefreshState> get() = paginator.refreshState
    val paginatorState: StateFlow<PaginatorState> get() = paginator.state
    val endReached: StateFlow<Boolean> get() = paginator.endReached

    private val _appliedFiltersState = MutableStateFlow<AppliedFiltersState>(AppliedFiltersState.None)
    val appliedFiltersState: StateFlow<AppliedFiltersState> get() = _appliedFiltersState.asStateFlow()
    private val _searchField = MutableStateFlow("")
    val searchField: StateFlow<String> get() = _searchField.asStateFlow()

    val popUp = popUpController.popUp

    init {
        // This first coroutine starts the initial load. The next one mirrors the list state, and
        // the last one reports refresh errors.
        scope.launch {
            paginator.loadInitially()
        }
        scope.launch {
            paginator.listState.collect {
                _listState.value = it.toRemoteMobileDeviceAccessLogsState()
                when (it) {
                    is ListState.Data -> {
                        // Data reports the server total and Empty reports 0. Error clears the
                        // count to null, and Loading leaves the last count unchanged.
                        _logsCountState.value = it.total
                        _scrollToTop.value =
                            it.isFirstPage && it.updateType == ListState.UpdateType.FETCH
                    }
                    is ListState.Empty -> _logsCountState.value = 0
                    is ListState.Error -> _logsCountState.value = null
                    is ListState.Loading -> Unit
                }
            }
        }
        scope.launch {
            paginator.refreshState.collect {
                if (it is RefreshState.Error) {
                    // Each refresh error shows its own error pop-up, and dismissing it calls
                    // popUpController.dismiss.
                    scope.launch {
                        popUpController.show(
                            PopUp {
                                type = PopUp.Type.ERROR
                                message = "Unable to load access logs, try again."
                                onDismiss = { popUpController.dismiss() }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onAppear() {
        super.onAppear()
        // Registration lasts only while the screen is visible, so filter changes made while it is
        // hidden are never delivered here.
        appliedFiltersObservable.add(this)
    }

    override fun onDisappear() {
        super.onDisappear()
        appliedFiltersObservable.remove(this)
    }

    /**
     * An empty filter list maps to None and a non-empty one to Content. In both cases a reload
     * follows only if updateRequired is set.
     */
    override fun update(value: AppliedFilters) {
        if (value.filters.isEmpty()) {
            onUpdate(value.updateRequired) { _appliedFiltersState.value = AppliedFiltersState.None }
        } else {
            onUpdate(value.updateRequired) { _appliedFiltersState.value = AppliedFiltersState.Content(value.filters) }
        }
    }

    private val onUpdate = fun(refreshRequired: Boolean, action: () -> Unit) {
        // The filter state is published before the reload is launched.
        action()
        if (refreshRequired) {
            scope.launch {
                paginator.loadInitially()
            }
        }
    }

    // region Actions

    fun onBack() {
        backDelegate?.invoke()
    }

    fun onSelectDateRange() {
        // The allowed bounds are recomputed on every call, so the selectable window moves along
        // with the clock.
        delegate.onSelectDateRange(
            dateFromInMillis,
            dateToInMillis,
            dateFormat,
            getMinDate(),
            getMaxDate()
        ) { fromInMillis, toInMillis ->
            if (dateFromInMillis != fromInMillis || dateToInMillis != toInMillis) {
                dateFromInMillis = fromInMillis
                dateToInMillis = toInMillis
                _selectedDateRange.value = getFormattedDateRange(dateFromInMillis, dateToInMillis)
                scope.launch {
                    paginator.loadInitially()
                }
            }
        }
    }

    fun onSearch(query: String) {
        // A repeated query is ignored, so an unchanged field does not restart the search.
        if (_searchField.value == query) return
        _searchField.value = query

        // Cancelling the pending job means only the latest query takes effect. If "a" and then
        // "ab" are typed within 500 ms, the "a" job is cancelled during its delay, so only "ab"
        // loads.
        searchJob?.cancel()
        searchJob = null
        searchJob = scope.launch {
            // A non-empty query waits 500 ms before it is applied, while clearing the field
            // applies at once.
            if (query.isNotEmpty()) {
                delay(500)
            }
            // requestQuery is set only after the delay, so a cancelled search never changes the
            // query used for paging.
            requestQuery = query
            paginator.loadInitially()
        }
    }

    fun onFilter() {
        delegate.onFilter()
    }

    fun onResetFilters() {
        resetFilters()
    }

    fun onUnselectFilter(filter: FilterValue) {
        unselectFilter(filter)
    }

    fun onLogClick(log: RemoteMobileDeviceAccessLog) {
        delegate.onLogDetails(log)
    }

    fun onRetry() {
        scope.launch { paginator.retry() }
    }

    fun onLoadNextPage() {
        scope.launch { paginator.loadNextItems() }
    }

    fun onRefresh() {
        scope.launch { paginator.refresh() }
    }

    /**
     * Unlike onRefresh, this suspends the caller until paginator.refresh has finished.
     */
    suspend fun refreshIOS() {
        scope.async { paginator.refresh() }.await()
    }

    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }
    // endregion

    private fun ListState<RemoteMobileDeviceAccessLog>.toRemoteMobileDeviceAccessLogsState(): RemoteMobileDeviceAccessLogsState {
        return when (this) {
            is ListState.Data -> {
                RemoteMobileDeviceAccessLogsState.Content(
                    this.data,
                    this.total,
                    this.isFirstPage
                )
            }
            is ListState.Error -> {
                // A general error gets a fixed message, while missing permissions pass on the
                // reason's own message.
                RemoteMobileDeviceAccessLogsState.Error(
                    when (this.reason) {
                        is Reason.Error -> "Unable to load access logs, try again"
                        is Reason.InsufficientPermissions -> (this.reason as Reason.InsufficientPermissions).message
                    }
                )
            }
            ListState.Empty -> {
                RemoteMobileDeviceAccessLogsState.Empty("No access logs found")
            }
            ListState.Loading -> {
                RemoteMobileDeviceAccessLogsState.Loading
            }
        }
    }

    private fun getFormattedDateRange(from: Long, to: Long): SelectedDateRange {
        return SelectedDateRange(
            from = formatter.stringLocalTimezone(from / 1000, dateFormat),
            to = formatter.stringLocalTimezone(to / 1000, dateFormat)
        )
    }

    /**
     * Takes the current local date, subtracts three calendar months and converts midnight of that
     * day in the system time zone to epoch milliseconds.
     */
    private fun getMinDate() =
        Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .minus(3, DateTimeUnit.MONTH)
            .atStartOfDayIn(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
    /**
     * Takes today's local date at 23:59 in the system time zone, as epoch milliseconds.
     */
    private fun getMaxDate() =
        Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .atTime(23, 59)
            .toInstant(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()

    /**
     * Implemented by the host. In onSelectDateRange, onApplied receives the chosen bounds in
     * milliseconds, and the min and max arguments limit the choice.
     */
    interface Delegate {
        fun onFilter()

        fun onLogDetails(log: RemoteMobileDeviceAccessLog)

        fun onSelectDateRange(
            fromInMillis: Long,
            toInMillis: Long,
            displayFormat: String,
            minRangeInMillis: Long? = null,
            maxRangeInMillis: Long? = null,
            onApplied: (from: Long, to: Long) -> Unit
        )
    }
}
