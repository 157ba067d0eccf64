/*
 * Drives a paged, searchable and filterable list of remote access logs. The paginator fetches each
 * page through GetRemoteAccessLogs, using the current search query, a date window in seconds and
 * the optional access id. The resulting list state is mapped into RemoteAccessLogsState, a log
 * count and a scroll-to-top flag for the UI. A search change, a date-range change and a filter
 * update that needs it each restart loading from the first page via loadInitially. Filter updates
 * arrive only between onAppear and onDisappear, which register and remove this observer.
 */
package com.renvozo.features.remote.access.logs

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.observer.Observable
import com.renvozo.utils.observer.Observer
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
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.minus

class RemoteAccessLogsViewModel(
    val access: RemoteAccessModel? = null,
    private val getRemoteAccessLogs: GetRemoteAccessLogs,
    private val resetFilters: ResetFilters,
    private val unselectFilter: UnselectFilter,
    private val appliedFiltersObservable: Observable<AppliedFilters>,
    private val delegate: Delegate,
    internal val popUpController: PopUpController
) : com.renvozo.viewmodel.ViewModel(), Observer<AppliedFilters> {
    /**
     * Callbacks to the host screen. onSelectDateRange receives the current bounds, the display
     * format and the allowed min and max, and reports the picked bounds back through onApplied.
     */
    interface Delegate {
        fun onLogDetails(log: RemoteAccessLog)
        fun onFilter()
        fun onSelectDateRange(fromInMillis: Long, toInMillis: Long, displayFormat: String, minRangeInMillis: Long? = null, maxRangeInMillis: Long? = null, onApplied: (Long, Long) -> Unit)
    }

    data class SelectedDateRange(
        val from: String,
        val to: String
    )

    var backDelegate: (() -> Unit)? = null

    private var searchJob: Job? = null

    internal var requestQuery: String = ""

    private val formatter: DateTimeFormatter = DateTimeFormatter.shared
    private val dateFormat = "yyyy-MM-dd HH:mm"

    /**
     * The initial window runs from midnight three months ago to 23:59 today in the system time
     * zone.
     */
    private var dateFromInMillis: Long = getMinDate()
    private var dateToInMillis: Long = getMaxDate()
    /**
     * Takes today's local date, subtracts three calendar months and returns that day's start as
     * epoch millis; for example, a call on 15 May yields 15 February at 00:00 local time.
     */
    private fun getMinDate(): Long {
        return Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .minus(3, DateTimeUnit.MONTH)
            .atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()
    }

    /**
     * Returns today at 23:59 local time as epoch millis, so the window ends at the start of the
     * day's last minute rather than at midnight.
     */
    private fun getMaxDate(): Long {
        return Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .run {
                atTime(23, 59)
            }.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
    }

    /**
     * Property initializers run top to bottom, so this formats the window already stored in
     * dateFromInMillis and dateToInMillis.
     */
    private val _selectedDateRange: MutableStateFlow<SelectedDateRange> = MutableStateFlow(getFormattedDateRange(dateFromInMillis, dateToInMillis))
    val selectedDateRange = _selectedDateRange.asStateFlow()

    /**
     * onLoadPage reads requestQuery and the date window on every call, so updating them and then
     * calling loadInitially makes the next fetch use the new values. The millis are cut to whole
     * seconds, for example 1700000000999 becomes 1700000000.
     */
    internal val paginator = com.renvozo.libraries.pagination.DefaultPaginator(
        initialPage = 30,
        pageSize = 30,
        onLoadPage = { offset: com.renvozo.libraries.pagination.Offset, pageSize: com.renvozo.libraries.pagination.Size ->
            getRemoteAccessLogs(
                offset = offset.value,
                size = pageSize.value,
                query = requestQuery,
                startDateSeconds = dateFromInMillis / 1000,
                endDateSeconds = dateToInMillis / 1000,
                accessId = access?.id
            )
        }
    )

    internal val _listState = MutableStateFlow<RemoteAccessLogsState>(RemoteAccessLogsState.Loading)
    val listState = _listState.asStateFlow()

    internal val _logsCountState = MutableStateFlow<Int?>(null)
    /**
     * Set to true only when a fetched first page arrives; the UI clears it again through
     * onScrollToTopDone.
     */
    internal val _scrollToTop = MutableStateFlow(false)

    val logsCountState get() = _logsCountState.asStateFlow()
    val scrollToTop get() = _scrollToTop.asStateFlow()
    val refreshState get() = paginator.refreshState
    val paginatorState get() = paginator.state
    val endReached get() = paginator.endReached

    private val _appliedFiltersState = MutableStateFlow<AppliedFiltersState>(AppliedFiltersState.None)
    val appliedFiltersState get() = _appliedFiltersState.asStateFlow()
    private val _searchField = MutableStateFlow<String>("")
    val searchField get() = _searchField.asStateFlow()

    val popUp: StateFlow<PopUp?> = popUpController.popUp

    override fun onAppear() {
        super.onAppear()
        appliedFiltersObservable.add(this)

    }

    override fun onDisappear() {
        super.onDisappear()
        appliedFiltersObservable.remove(this)
    }

    /**
     * Loading starts when the view model is built, without waiting for onAppear.
     */
    init {
        scope.launch {
            paginator.loadInitially()
        }
        scope.launch {
            // The count follows the list state: the server total for data, 0 when empty and null
            // on error. Loading leaves the previous count in place.
            paginator.listState.collect {
                _listState.value = it.toRemoteAccessLogsState()
                if (it is com.renvozo.libraries.loader.state.ListState.Data) {
                    _logsCountState.value = it.total
                    _scrollToTop.value = it.isFirstPage && it.updateType == com.renvozo.libraries.loader.state.ListState.UpdateType.FETCH
                } else if (it is com.renvozo.libraries.loader.state.ListState.Empty) {
                    _logsCountState.value = 0
                } else if (it is com.renvozo.libraries.loader.state.ListState.Error) {
                    _logsCountState.value = null
                }
            }
        }

        scope.launch {
            paginator.refreshState.collect { refreshState ->
                when (refreshState) {
                    is com.renvozo.libraries.loader.state.RefreshState.Error -> {
                        // Launched separately so that showing the pop-up does not hold up the
                        // refresh-state collector; dismissing the pop-up clears it through the
                        // controller.
                        scope.launch {
                            popUpController.show(
                                PopUp {
                                    type = PopUp.Type.ERROR
                                    message = "Unable to load access logs, try again."
                                    onDismiss = {
                                        popUpController.dismiss()
                                    }
                                }
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Applies the state change first and reloads from the first page only when the update asks for
     * it.
     */
    private val onUpdate: (Boolean, () -> Unit) -> Unit = { updateRequired, action ->
        action()
        if (updateRequired) {
            scope.launch {
                paginator.loadInitially()
            }
        }
    }

    /**
     * An empty filter list maps to None and any other list to Content. Both paths go through
     * onUpdate, so updateRequired decides whether a reload follows.
     */
    override fun update(value: AppliedFilters) {
        if (value.filters.isEmpty()) {
            onUpdate(value.updateRequired) {
                _appliedFiltersState.value = AppliedFiltersState.None
            }
            return
        }
        onUpdate(value.updateRequired) {
            _appliedFiltersState.value = AppliedFiltersState.Content(value.filters)
        }
    }

    fun onBack() {
        backDelegate?.invoke()
    }

    /**
     * The picker is bounded by freshly computed min and max dates. A result equal to the current
     * window is ignored. Otherwise the new bounds are stored before loadInitially, so the
     * paginator reads them.
     */
    fun onSelectDateRange() {
        delegate.onSelectDateRange(dateFromInMillis, dateToInMillis, dateFormat, getMinDate(), getMaxDate()) { from, to ->
            if (dateFromInMillis != from || dateToInMillis != to) {
                dateFromInMillis = from
                dateToInMillis = to
                _selectedDateRange.value = getFormattedDateRange(from, to)
                scope.launch {
                    paginator.loadInitially()
                }
            }
        }
    }

    /**
     * A repeated identical query is ignored. Any pending search job is cancelled, so only the
     * latest text loads. Non-empty text waits 500 ms as a debounce, while clearing the field
     * reloads at once.
     */
    fun onSearch(query: String) {
        if (_searchField.value == query) return
        _searchField.value = query

        searchJob?.cancel()
        searchJob = null
        searchJob = scope.launch {
            if (query.isNotEmpty()) {
                delay(500)
            }
            // Set only after the delay, so text that was cancelled mid-typing never reaches the
            // paginator.
            requestQuery = query
            paginator.loadInitially()
        }
    }

    fun onLogClick(log: RemoteAccessLog) {
        delegate.onLogDetails(log)
    }

    fun onRetry() {
        scope.launch {
            paginator.retry()
        }
    }

    fun onLoadNextPage() {
        scope.launch {
            paginator.loadNextItems()
        }
    }

    fun onRefresh() {
        scope.launch {
            paginator.refresh()
        }
    }

    /**
     * Refreshes the list and suspends until the refresh has finished.
     */
    suspend fun refreshIOS() {
        // Runs the refresh in the view model scope, so it is cancelled with that scope, while the
        // caller suspends until it completes.
        scope.async {
            paginator.refresh()
        }.await()
    }

    fun onScrollToTopDone() {
        _scrollToTop.value = false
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

    /**
     * Converts both millis values to seconds and formats them with dateFormat in the local time
     * zone.
     */
    private fun getFormattedDateRange(from: Long, to: Long): SelectedDateRange {
        return SelectedDateRange(
            from = formatter.stringLocalTimezone(from / 1000, dateFormat),
            to = formatter.stringLocalTimezone(to / 1000, dateFormat)
        )
    }

    /**
     * Data becomes Content with its rows, total and first-page flag, and Empty becomes a fixed
     * title. An Error shows the permission message or a generic retry text, and Loading passes
     * through unchanged.
     */
    internal fun com.renvozo.libraries.loader.state.ListState<RemoteAccessLog>.toRemoteAccessLogsState(): RemoteAccessLogsState {
        return when (this) {
            is com.renvozo.libraries.loader.state.ListState.Data -> RemoteAccessLogsState.Content(
                data = data,
                total = total,
                firstPage = isFirstPage
            )

            ListState.Empty -> RemoteAccessLogsState.Empty(
                title = "No access logs found"
            )

            is com.renvozo.libraries.loader.state.ListState.Error -> {
                RemoteAccessLogsState.Error(
                    title = when (reason) {
                        is com.renvozo.libraries.loader.Reason.InsufficientPermissions -> (reason as com.renvozo.libraries.loader.Reason.InsufficientPermissions).message
                        is com.renvozo.libraries.loader.Reason.Error -> "Unable to load access logs, try again"
                    }
                )
            }

            ListState.Loading -> RemoteAccessLogsState.Loading
        }
    }
}
