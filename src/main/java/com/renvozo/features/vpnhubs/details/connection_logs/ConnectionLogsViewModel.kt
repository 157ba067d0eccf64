/*
 * Drives a searchable, paginated list of connection logs for one hub, filtered by a date range. A
 * DefaultPaginator fetches pages through GetHubConnectionLogs and reads the current query and
 * range fields on every request, so those fields must be updated before loadInitially is called
 * again. The paginator's list and refresh flows are turned into screen state, a scroll-to-top flag
 * and error pop-ups. Date picking is handed to the Delegate, whose callback stores the new range
 * and reloads.
 */
package com.renvozo.features.vpnhubs.details.connection_logs

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.libraries.pagination.Paginator
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.utils.DateTimeFormatter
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
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import com.renvozo.libraries.loader.Reason

class ConnectionLogsViewModel(
    private val hubId: Int,
    private val getHubConnectionLogs: GetHubConnectionLogs,
    private val popUpController: PopUpController,
    private val delegate: Delegate,
) : ViewModel() {

    private var searchJob: Job? = null
    private val format = "yyyy-MM-dd HH:mm"
    private val formatter = DateTimeFormatter.shared

    private val _dateRangeField = MutableStateFlow("")
    val dateRangeField = _dateRangeField.asStateFlow()
    private var requestQuery = ""
    /**
     * The default range runs from local midnight yesterday to 23:59:59 today, so it spans two
     * calendar days.
     */
    private var dateRangeFromMillis = yesterdayAtStartOfDay()
    private var dateRangeToMillis = todayAtTheEndOfDay()

    /**
     * The lambda reads these fields when each page is requested, not when the paginator is built,
     * so later changes to the query or range take effect on the next load.
     */
    private val paginator: Paginator<HubConnectionLog> = DefaultPaginator(15, 15) { offset, size ->
        getHubConnectionLogs(
            hubId,
            offset.value,
            size.value,
            requestQuery,
            dateRangeFromMillis,
            dateRangeToMillis
        )
    }

    private val _listState = MutableStateFlow<HubConnectionLogsListState>(HubConnectionLogsListState.Loading)
    val listState = _listState.asStateFlow()

    private val _scrollToTop = MutableStateFlow(false)
    val scrollToTop: StateFlow<Boolean>
        get() = _scrollToTop.asStateFlow()

    val paginatorState: StateFlow<PaginatorState>
        get() = paginator.state
    val refreshState: StateFlow<RefreshState>
        get() = paginator.refreshState
    val endReached: StateFlow<Boolean>
        get() = paginator.endReached

    private val _searchField = MutableStateFlow("")
    val searchField: StateFlow<String>
        get() = _searchField.asStateFlow()

    val popUp = popUpController.popUp

    init {
        updateDateRangeField()
        scope.launch {
            paginator.loadInitially()
        }
        scope.launch {
            paginator.listState.collect { state ->
                _listState.value = state.toHubConnectionLogsListState()
                if (state is ListState.Data) {
                    // This is true only for a freshly fetched first page, so the list jumps up
                    // after a new search or range but not when later pages are appended. It is
                    // recomputed on each Data state, and onScrollToTopDone clears it.
                    _scrollToTop.value = state.isFirstPage && state.updateType == ListState.UpdateType.FETCH
                }
            }
        }
        scope.launch {
            paginator.refreshState.collect { state ->
                if (state is RefreshState.Error) {
                    // The pop-up covers only failed refreshes. Failed initial or page loads reach
                    // the screen as an Error list state instead.
                    scope.launch {
                        popUpController.show(PopUp {
                            type = PopUp.Type.ERROR
                            message = "Unable to load connection logs, try again."
                            onDismiss = { popUpController.dismiss() }
                        })
                    }
                }
            }
        }
    }

    private fun yearAgoAtStartOfDay(): Long {
        val yearAgoDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.minus(1, DateTimeUnit.YEAR)
        // This is one minute after local midnight a year ago. It is passed to the picker only as
        // the earliest selectable bound and never becomes the active range by itself.
        return yearAgoDate.atStartOfDayIn(TimeZone.currentSystemDefault())
            .plus(1, DateTimeUnit.MINUTE)
            .toEpochMilliseconds()
    }

    private fun yesterdayAtStartOfDay(): Long {
        val yesterdayDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.minus(1, DateTimeUnit.DAY)
        return yesterdayDate.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()
    }

    private fun todayAtTheEndOfDay(): Long {
        // The day is taken in the system time zone at call time, so calling again after midnight
        // gives the next day's end.
        return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.atTime(
            LocalTime(hour = 23, minute = 59, second = 59)
        ).toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
    }

    fun onSelectDateRange() {
        val yearAgo = yearAgoAtStartOfDay()
        val today = todayAtTheEndOfDay()

        delegate.onSelectDateRange(
            fromInMillis = dateRangeFromMillis,
            toInMillis = dateRangeToMillis,
            displayFormat = format,
            minRangeInMillis = yearAgo,
            maxRangeInMillis = today
        ) { from, to ->
            if (dateRangeFromMillis != from || dateRangeToMillis != to) {
                dateRangeFromMillis = from
                dateRangeToMillis = to
                updateDateRangeField()
                scope.launch {
                    paginator.loadInitially()
                }
            }
        }
    }

    fun onSearch(query: String) {
        // Identical text is ignored.
        if (_searchField.value == query) return
        _searchField.value = query
        // Cancelling the pending search means only the latest query reaches the paginator. Typing
        // again within 500 ms restarts the wait.
        searchJob?.cancel()
        searchJob = null
        searchJob = scope.launch {
            // Clearing the field skips the delay and reloads at once.
            if (query.isNotEmpty()) {
                delay(500)
            }
            // requestQuery is written only after the delay. A search cancelled during its wait
            // therefore never changes what the paginator sends.
            requestQuery = query
            paginator.loadInitially()
        }
    }

    fun onLoadNextPage() {
        scope.launch {
            paginator.loadNextItems()
        }
    }

    fun onRetry() {
        scope.launch {
            paginator.retry()
        }
    }

    fun onRefresh() {
        scope.launch {
            paginator.refresh()
        }
    }

    suspend fun refreshIOS() {
        // Runs the refresh in the view model's scope and suspends the caller until it finishes,
        // unlike onRefresh, which returns immediately.
        scope.async {
            paginator.refresh()
        }.await()
    }

    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    private fun updateDateRangeField() {
        // The value is divided to whole seconds for the formatter. For example, 1_700_000_000_999
        // ms becomes 1_700_000_000, so the millisecond part is dropped from the display.
        val from = formatter.stringLocalTimezone(dateRangeFromMillis / 1000, format)
        val to = formatter.stringLocalTimezone(dateRangeToMillis / 1000, format)
        _dateRangeField.value = "$from - $to"
    }

    /**
     * Implemented outside the view model to present a range picker bounded by the min and max
     * values. Nothing reloads unless onApplied is invoked with the chosen bounds.
     */
    interface Delegate {
        fun onSelectDateRange(
            fromInMillis: Long,
            toInMillis: Long,
            displayFormat: String,
            minRangeInMillis: Long,
            maxRangeInMillis: Long,
            onApplied: (fromInMillis: Long, toInMillis: Long) -> Unit
        )
    }
}

/**
 * Maps the generic paginator state to this screen's state. Permission failures keep the reason's
 * own message, while other errors and empty results get fixed text.
 */
internal fun ListState<HubConnectionLog>.toHubConnectionLogsListState(): HubConnectionLogsListState {
    return when (this) {
        is ListState.Data -> HubConnectionLogsListState.Data(data, total, isFirstPage)
        is ListState.Error -> {
            val message = when (val reason = reason) {
                is Reason.Error -> "Unable to load connection logs, try again!"
                is Reason.InsufficientPermissions -> reason.message
            }

            HubConnectionLogsListState.Error(message)
        }

        is ListState.Empty -> HubConnectionLogsListState.Empty("No connection logs found")
        is ListState.Loading -> HubConnectionLogsListState.Loading
    }
}
