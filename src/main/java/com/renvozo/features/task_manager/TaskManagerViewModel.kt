/*
 * Drives a paged, searchable list of task groups. A paginator fetches pages through the
 * get-task-groups use case, passing the current request query. Two collectors started in init turn
 * its states into screen state (list content, empty message, count, scroll-to-top and
 * initially-empty flags) and report refresh failures as error pop-ups. Creating, editing and
 * removing go through the delegate and alert coordinator, and each success reloads from the first
 * page. requestQuery must be assigned before loadInitially, because the page loader reads the
 * property at the moment it runs.
 */
package com.renvozo.features.task_manager

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.task_manager.core.TaskGroup
import com.renvozo.features.task_manager.core.TaskGroupListState
import com.renvozo.features.task_manager.core.usecase.DeleteTaskGroup
import com.renvozo.features.task_manager.core.usecase.GetTaskGroups
import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.libraries.pagination.Paginator
import com.renvozo.viewmodel.ViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TaskManagerViewModel(
    private val getTaskGroups: GetTaskGroups,
    private val deleteTaskGroup: DeleteTaskGroup,
    private val popUpController: PopUpController,
    private val delegate: Delegate,
    private val alert: Alert.Coordinator
) : ViewModel() {
    /**
     * Holds the pending search, so a newer query can cancel both its debounce delay and its load.
     */
    private var searchJob: Job? = null

    /**
     * Query actually sent to the use case; it lags behind _searchField during the debounce, and
     * empty means no search is active.
     */
    private var requestQuery = ""

    private val paginator: Paginator<TaskGroup> = DefaultPaginator(
        initialPage = 30,
        pageSize = 30,
        onLoadPage = { offset, limit ->
            getTaskGroups(
                offset = offset.value,
                size = limit.value,
                query = requestQuery
            )
        }
    )

    private val _groupListState = MutableStateFlow<TaskGroupListState>(TaskGroupListState.Loading)
    val groupListState = _groupListState.asStateFlow()

    private val _groupsCountState = MutableStateFlow<Int?>(null)

    private val _scrollToTop = MutableStateFlow(false)

    /**
     * True only when an empty result came back with no search query; any data resets it to false.
     */
    private val _initiallyEmpty = MutableStateFlow(false)
    val initiallyEmpty = _initiallyEmpty.asStateFlow()

    private val _searchField = MutableStateFlow("")

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    init {
        scope.launch {
            paginator.listState.collect { listState ->
                _groupListState.value =
                    listState.toGroupListState()
                when (listState) {
                    is ListState.Data -> {
                        _groupsCountState.value = listState.total
                        // Set only when the first page arrives from a FETCH update; the UI clears
                        // it again through onScrollToTopDone.
                        _scrollToTop.value =
                            listState.isFirstPage && listState.updateType == ListState.UpdateType.FETCH
                        _initiallyEmpty.value = false
                    }

                    is ListState.Empty -> {
                        _groupsCountState.value = 0
                        _initiallyEmpty.value = isNotSearched()
                    }

                    is ListState.Error -> {
                        // Cleared on error, so the UI shows no count rather than a number from an
                        // earlier load.
                        _groupsCountState.value = null
                    }

                    else -> {}
                }
            }
        }

        scope.launch {
            paginator.refreshState.collect {
                when (it) {
                    is RefreshState.Error -> {
                        // Refresh failures reach the user only as this pop-up; list state comes
                        // solely from listState.
                        showErrorPopUp("Unable to load task groups, try again.")
                    }

                    else -> {}
                }
            }
        }

        // Starts loading the first page with an empty query as soon as the view model is created.
        getTaskGroupsInitially()
    }

    val popUp get() = popUpController.popUp

    val groupsCountState get() = _groupsCountState.asStateFlow()

    val scrollToTop get() = _scrollToTop.asStateFlow()

    val refreshState get() = paginator.refreshState

    val paginatorState get() = paginator.state

    val endReached get() = paginator.endReached

    val searchField get() = _searchField.asStateFlow()

    interface Delegate {
        fun onCreateNewTaskGroup(onCreated: () -> Unit)
        fun onEditTaskGroup(groupId: Int, onUpdated: () -> Unit)
        fun onActions(onEdit: () -> Unit, onRemove: () -> Unit)
    }

    fun onCreateNewTaskGroup() {
        delegate.onCreateNewTaskGroup {
            getTaskGroupsInitially()
        }
    }

    fun onActions(group: TaskGroup) {
        delegate.onActions(
            onEdit = {
                delegate.onEditTaskGroup(group.id) {
                    getTaskGroupsInitially()
                }
            },
            onRemove = {
                alert.show(
                    Alert {
                        title = "Remove task group?"
                        buttons = listOf(
                            Alert.Button.Cancel(),
                            Alert.Button {
                                title = "Remove"
                                event = Alert.Button.Event.DESTRUCTIVE
                                onClick = {
                                    remove(group)
                                }
                            }
                        )
                    }
                )
            }
        )
    }

    fun onSearch(query: String) {
        // Identical repeated text is ignored, so redundant input events trigger no reload.
        if (_searchField.value == query) return

        _searchField.value = query

        // For example, typing "a" then "ab" within 500 ms cancels the "a" job during its delay, so
        // only "ab" reaches the paginator.
        searchJob?.cancel()
        searchJob = null
        searchJob = scope.launch {
            // Clearing the search reloads at once, without the debounce.
            if (query.isNotEmpty()) {
                delay(500)
            }

            requestQuery = query
            paginator.loadInitially()
        }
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

    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    fun onRefresh() {
        scope.launch {
            paginator.refresh()
        }
    }

    /**
     * Suspends the caller until the refresh has finished, while the work itself still runs in the
     * view model's scope.
     */
    suspend fun onRefreshIOS() {
        scope.async {
            paginator.refresh()
        }.await()
    }

    private fun remove(taskGroup: TaskGroup) {
        scope.launch {
            // The loading flag brackets the delete call and is reset after both success and error.
            _isLoading.update { true }
            when (val result = deleteTaskGroup(taskGroup.id)) {
                DeleteTaskGroup.Result.Success -> {
                    // After a delete, the list is reloaded from the first page rather than edited
                    // locally.
                    getTaskGroupsInitially()
                    showSuccessPopUp("Group successfully removed.")
                }

                is DeleteTaskGroup.Result.Error -> {
                    // Falls back to generic text when the error carries no message.
                    showErrorPopUp(result.message ?: "Unable to remove task group, try again.")
                }
            }
            _isLoading.update { false }
        }
    }

    private fun showSuccessPopUp(message: String) {
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.SUCCESS
                    this.message = message
                    onDismiss = {
                        popUpController.dismiss()
                    }
                }
            )
        }
    }

    private fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.ERROR
                    this.message = message
                    onDismiss = {
                        popUpController.dismiss()
                    }
                }
            )
        }
    }

    /**
     * Each call launches its own load and leaves searchJob untouched.
     */
    private fun getTaskGroupsInitially() {
        scope.launch {
            paginator.loadInitially()
        }
    }

    private fun ListState<TaskGroup>.toGroupListState(): TaskGroupListState = when (this) {
        is ListState.Data -> {
            TaskGroupListState.Content(data, total, isFirstPage)
        }

        ListState.Empty -> {
            // With no active search the empty state carries a hint to create a group; during a
            // search the description is null.
            val notSearched = isNotSearched()
            TaskGroupListState.Empty("No task groups found",
                if (notSearched) {
                    "Feel free to create new task group by tapping the button below"
                } else {
                    null
                }, notSearched
            )
        }

        is ListState.Error -> {
            TaskGroupListState.Error(
                when (val r = reason) {
                    is Reason.Error -> "Unable to load task groups, try again"
                    is Reason.InsufficientPermissions -> r.message
                }
            )
        }

        ListState.Loading -> TaskGroupListState.Loading
    }

    /**
     * Reads requestQuery, not the search field, so during a debounce it still reflects the
     * previous query.
     */
    private fun isNotSearched() = requestQuery.isEmpty()
}
