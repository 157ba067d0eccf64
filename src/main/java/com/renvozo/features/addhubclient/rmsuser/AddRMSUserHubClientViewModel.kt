/*
 * Lists RMS users that can be added as clients of one VPN hub, and adds a chosen user after the
 * user confirms in an alert. Users load page by page through a paginator whose page loader reads
 * the current search query and hub id on each request. A search updates the field at once, then
 * restarts loading from the first page, after a 500 ms wait for non-empty text. The init block
 * starts the first load and turns paginator list and refresh states into screen states, error
 * pop-ups and a scroll-to-top flag that the screen clears through onScrollToTopDone.
 */
package com.renvozo.features.addhubclient.rmsuser

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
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
import com.renvozo.libraries.loader.Reason

class AddRMSUserHubClientViewModel(
    private val hubId: Int,
    private val onAdded: () -> Unit,
    private val getRMSUsers: GetRMSUsersForHubClient,
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    private val addUserClient: AddUserAsHubClient,
) : ViewModel() {
    /**
     * Holds the running search so that a newer query cancels the older one, whether it is still
     * waiting out its delay or already reloading.
     */
    private var searchJob: Job? = null
    /**
     * Read by the page loader on every page request. It is set only after the debounce, so pages
     * loaded during the wait still use the previous query.
     */
    private var requestQuery: String = ""

    /**
     * The loader passes the paginator's offset and size values along with requestQuery and hubId.
     */
    private val paginator: Paginator<RMSUser> = DefaultPaginator(
        initialPage = 30,
        pageSize = 30,
        onLoadPage = { offset, size -> getRMSUsers(offset.value, size.value, requestQuery, hubId) },
    )

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = _isLoading.asStateFlow()

    private val _listState = MutableStateFlow<RMSUsersListState>(RMSUsersListState.Loading)
    val listState: StateFlow<RMSUsersListState> = _listState.asStateFlow()

    val paginatorState: StateFlow<PaginatorState> get() = paginator.state
    val refreshState: StateFlow<RefreshState> get() = paginator.refreshState

    /**
     * Set true when a fetch delivers a first page, and reset by onScrollToTopDone once the screen
     * has scrolled.
     */
    private val _scrollToTop = MutableStateFlow(false)

    /**
     * Nothing is added until Confirm is tapped; Cancel only closes the alert.
     */
    fun onAdd(user: RMSUser) {
        alert.show(
            Alert {
                title = "Add this RMS user to the VPN hub?"
                message = "The RMS user’s email address will be used as the VPN client username."
                buttons = listOf(
                    Alert.Button.Cancel(),
                    Alert.Button {
                        title = "Confirm"
                        onClick = { addClient(user) }
                    },
                )
            },
        )
    }

    private fun addClient(user: RMSUser) {
        scope.launch {
            _isLoading.value = true
            val response = addUserClient(hubId, user.id)
            // The loading flag is cleared before the response is handled, so an error pop-up never
            // appears with the loader still showing.
            _isLoading.value = false
            // Error uses a default message when the response carries none. Any other response type
            // is ignored.
            when (response) {
                is AddUserAsHubClient.Response.Success -> onAdded()
                is AddUserAsHubClient.Response.Error -> onAddError(response.message ?: "Unable to add client.")
                is AddUserAsHubClient.Response.InsufficientPermissions -> onAddError(response.message)
                else -> Unit
            }
        }
    }

    private fun onAddError(message: String) {
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.ERROR
                    this.message = message
                    onDismiss = { popUpController.dismiss() }
                },
            )
        }
    }

    private val _searchField = MutableStateFlow("")
    val searchField: StateFlow<String> get() = _searchField.asStateFlow()

    fun onSearch(query: String) {
        // Repeating the current query returns early, so a search that is already pending is not
        // cancelled and restarted.
        if (_searchField.value == query) {
            return
        }
        _searchField.value = query

        searchJob?.cancel()
        searchJob = null

        searchJob = scope.launch {
            // Debounce non-empty queries before reloading
            if (query.isNotEmpty()) {
                delay(500)
            }

            // Because this runs after the delay, a job cancelled by a newer query never changes
            // requestQuery. An empty query, such as a cleared search field, reloads immediately.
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

    /**
     * Suspends until the refresh finishes, unlike onRefresh, which returns as soon as the refresh
     * is launched.
     */
    suspend fun refreshIOS() = scope
        .async { paginator.refresh() }
        .await()

    val scrollToTop get() = _scrollToTop.asStateFlow()
    val endReached get() = paginator.endReached
    val popUp: StateFlow<PopUp?> = popUpController.popUp

    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    init {
        scope.launch { paginator.loadInitially() }

        scope.launch {
            paginator.listState.collect { listState ->
                _listState.value = listState.toRMSUsersListState()

                // Only Data states touch the flag. It becomes true only for a first page from a
                // fetch, such as new search results, and any other Data update sets it false.
                if (listState is ListState.Data) {
                    _scrollToTop.value =
                        listState.isFirstPage && listState.updateType == ListState.UpdateType.FETCH
                }
            }
        }

        scope.launch {
            paginator.refreshState.collect { refreshState ->
                when (refreshState) {
                    is RefreshState.Error ->
                        scope.launch {
                            popUpController.show(
                                PopUp {
                                    type = PopUp.Type.ERROR
                                    message = "Unable to load users, try again."
                                    onDismiss = { popUpController.dismiss() }
                                },
                            )
                        }

                    else -> Unit
                }
            }
        }
    }
}

/**
 * A Reason.Error gets a fixed message, insufficient permissions passes on the reason's own
 * message, and an empty list gets fixed text.
 */
fun ListState<RMSUser>.toRMSUsersListState(): RMSUsersListState {
    return when (this) {
        is ListState.Data -> RMSUsersListState.Data(data, total, isFirstPage)
        is ListState.Error -> RMSUsersListState.Error(
            when (reason) {
                is Reason.Error -> "Unable to load users, try again"
                is Reason.InsufficientPermissions -> reason.message
            }
        )

        is ListState.Empty -> RMSUsersListState.Empty("No users found")
        is ListState.Loading -> RMSUsersListState.Loading
    }
}
