/*
 * Drives a screen where the user picks a task group to run on one device. A paginator fetches
 * pages through getTaskGroups using the current requestQuery. Two collectors started in init turn
 * its list state into TaskGroupListState, the scroll-to-top flag and the initially-empty flag, and
 * turn refresh errors into an error pop-up. Search input is debounced, and requestQuery is updated
 * before the paginator reloads, so that reload uses the new query. Back, create and execute
 * actions are handed to the Delegate.
 */
package com.renvozo.features.task_manager.execute_task_group

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.task_manager.core.TaskGroup
import com.renvozo.features.task_manager.core.TaskGroupListState
import com.renvozo.features.task_manager.core.usecase.GetTaskGroups
import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.libraries.pagination.Paginator
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.viewmodel.ViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ExecuteTaskGroupViewModel(
    private val device: Device,
    private val getTaskGroups: GetTaskGroups,
    private val delegate: Delegate,
    internal val popUpController: PopUpController,
) : ViewModel() {

    data class Device(
        val id: Int,
        val name: String,
        val description: String,
    )

    interface Delegate {
        fun onBack()
        fun onCreateNewTaskGroup(onCreated: () -> Unit)
        fun onReview(deviceIds: List<Int>, groupId: Int, groupName: String)
    }

    /**
     * Holds the pending debounced search, so the next keystroke can cancel it.
     */
    private var searchJob: Job? = null

    /**
     * Read by onLoadPage each time a page loads, so a change only affects later loads. Empty means
     * no search is active.
     */
    private var requestQuery: String = ""

    private val paginator: Paginator<TaskGroup> =
        DefaultPaginator<TaskGroup>(
            pageSize = 30,
            initialPage = 30,
            onLoadPage = { offset, limit ->
                getTaskGroups(offset.value, limit.value, requestQuery)
            }
        )

    private val _groupListState = MutableStateFlow<TaskGroupListState>(TaskGroupListState.Loading)
    val groupListState = _groupListState.asStateFlow()

    private val _scrollToTop = MutableStateFlow(false)
    val scrollToTop: StateFlow<Boolean> get() = _scrollToTop.asStateFlow()

    val refreshState: StateFlow<RefreshState> get() = paginator.refreshState
    val paginatorState: StateFlow<PaginatorState> get() = paginator.state
    val endReached: StateFlow<Boolean> get() = paginator.endReached

    val popUp = popUpController.popUp

    private val _searchField = MutableStateFlow("")
    val searchField: StateFlow<String> get() = _searchField.asStateFlow()

    private val _initiallyEmpty = MutableStateFlow(false)
    val initiallyEmpty = _initiallyEmpty.asStateFlow()

    init {
        scope.launch {
            paginator.listState.collect { listState ->
                _groupListState.value = listState.toGroupListState()

                when (listState) {
                    is ListState.Data -> {
                        // True only for a first page that came from a fetch. Any other Data update
                        // writes false.
                        _scrollToTop.value =
                            listState.isFirstPage && listState.updateType == ListState.UpdateType.FETCH
                        _initiallyEmpty.value = false
                    }

                    is ListState.Empty -> {
                        // True only when the empty result came without a query, which tells "user
                        // has no groups" apart from "search matched nothing".
                        _initiallyEmpty.value = isNotSearched
                    }

                    is ListState.Error -> Unit
                    ListState.Loading -> Unit
                }
            }
        }

        // Refresh failures show a pop-up instead of replacing the list state.
        scope.launch {
            paginator.refreshState.collect { state ->
                when (state) {
                    is RefreshState.Error -> {
                        showErrorPopUp("Unable to load task groups, try again.")
                    }

                    else -> Unit
                }
            }
        }

        // requestQuery is still empty here, so the first load fetches the unfiltered list.
        getTaskGroupsInitially()
    }

    fun onBack() {
        delegate.onBack()
    }

    fun onCreateNewTaskGroup() {
        // Reloads from the first page after creation so the new group shows up.
        delegate.onCreateNewTaskGroup {
            getTaskGroupsInitially()
        }
    }

    fun onExecute(group: TaskGroup) {
        // Delegate takes a list of device ids, so the single device is wrapped in a one-element
        // list.
        delegate.onReview(listOf(device.id), group.id, group.name)
    }

    fun onSearch(query: String) {
        // Repeating the same text returns early and triggers no reload.
        if (_searchField.value == query) return
        _searchField.value = query

        // Cancel previous operation (debouncer)
        searchJob?.cancel()
        searchJob = null

        // Get new operation
        searchJob = scope.launch {
            // Clearing the field reloads at once. Typed text waits 500 ms, and a newer query
            // cancels this job during the delay: typing "ab" 200 ms after "a" cancels the "a" job
            // before it touches requestQuery.
            if (query.isNotEmpty()) delay(500L)
            // Set only after the delay, so cancelled searches never change the query used by
            // loads.
            requestQuery = query
            paginator.loadInitially()
        }
    }

    fun onRetryTaskGroupsLoading() {
        scope.launch {
            paginator.retry()
        }
    }

    fun onLoadNextTaskGroupsPage() {
        scope.launch {
            paginator.loadNextItems()
        }
    }

    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    fun onRefresh() {
        scope.launch {
            paginator.refresh()
        }
    }

    /**
     * Suspends the caller until the refresh finishes by awaiting an async job in scope, unlike
     * onRefresh, which returns immediately.
     */
    suspend fun onRefreshIOS() {
        scope.async {
            paginator.refresh()
        }.await()
    }

    private fun getTaskGroupsInitially() {
        scope.launch {
            paginator.loadInitially()
        }
    }

    /**
     * Converts paginator list states into the screen's state. isNotSearched decides the
     * empty-state wording.
     */
    private fun ListState<TaskGroup>.toGroupListState(): TaskGroupListState {
        return when (this) {
            is ListState.Data -> {
                TaskGroupListState.Content(
                    data = data,
                    total = total,
                    isFirstPage = isFirstPage
                )
            }

            ListState.Empty -> {
                // The create-group hint appears only when no query is active.
                val subtitle = if (isNotSearched) "Feel free to create new task group by tapping the button below" else null
                TaskGroupListState.Empty(
                    title = "No task groups found",
                    message = subtitle,
                    initiallyEmpty = isNotSearched
                )
            }

            is ListState.Error -> {
                // A permissions reason keeps its own message. A generic error gets a fixed retry
                // text.
                val message = when (val errorReason = reason) {
                    is Reason.Error -> {
                        "Unable to load task groups, try again"
                    }
                    is Reason.InsufficientPermissions -> {
                        errorReason.message
                    }
                }

                TaskGroupListState.Error(message)
            }

            ListState.Loading -> {
                TaskGroupListState.Loading
            }
        }
    }

    /**
     * Based on requestQuery, not searchField, so during the debounce delay it still reflects the
     * previous query.
     */
    private val isNotSearched: Boolean
        get() = requestQuery.isEmpty()

    private fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(PopUp {
                type = PopUp.Type.ERROR
                this.message = message
                // Dismissing closes the pop-up through the same controller that showed it.
                onDismiss = { popUpController.dismiss() }
            })
        }
    }
}
