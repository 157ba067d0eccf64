/*
 * Drives a searchable, paged list of devices that can be attached to one hub, plus the
 * confirm-then-add flow for a chosen device. A paginator fetches pages through getRMSDevices using
 * the current requestQuery. Its list state is mapped into RMSDevicesListState for the screen, and
 * its refresh errors become error pop-ups. Search, next page, retry and refresh events each launch
 * a paginator call in the view model scope. Adding a device first shows a confirmation alert, then
 * calls addDeviceClient with the loading flag raised, and either reports back through onAdded or
 * shows an error pop-up.
 */
package com.renvozo.features.addhubclient.device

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

class AddDeviceHubClientViewModel constructor(
    private val hubId: Int,
    private val onAdded: () -> Unit,
    private val getRMSDevices: GetRMSDevicesForHubClient,
    private val popUpController: PopUpController,
    private val addDeviceClient: AddDeviceAsHubClient,
    private val alert: Alert.Coordinator
) : ViewModel() {
    /**
     * The search coroutine that is pending or running; each new query cancels and replaces it.
     */
    private var searchJob: Job? = null
    /**
     * The page loader reads this on every fetch, including later next-page loads. Only onSearch
     * changes it, and only after its wait, so a cancelled search never alters it.
     */
    private var requestQuery: String = ""
    /**
     * Each page load calls getRMSDevices with the paginator's offset and size, plus the current
     * requestQuery and this view model's hubId.
     */
    private val paginator: Paginator<RMSDevice> = DefaultPaginator(
        initialPage = 30,
        pageSize = 30
    ) { offset, size ->
        getRMSDevices(
            offset = offset.value,
            size = size.value,
            query = requestQuery,
            hubId = hubId
        )
    }

    private val _isLoading = MutableStateFlow(false)
    private val _listState = MutableStateFlow<RMSDevicesListState>(RMSDevicesListState.Loading)
    val listState = _listState.asStateFlow()
    private val _scrollToTop = MutableStateFlow(false)
    private val _searchField = MutableStateFlow("")
    val popUp = popUpController.popUp

    init {
        scope.launch {
            paginator.loadInitially()
        }

        scope.launch {
            paginator.listState.collect { state ->
                _listState.value = state.toRMSDevicesListState()

                // Only Data states touch the flag. It becomes true when a first page arrives
                // through a FETCH update, and false for any other Data state. Loading, empty and
                // error states leave it unchanged.
                if (state is ListState.Data) {
                    _scrollToTop.value = state.isFirstPage && state.updateType == ListState.UpdateType.FETCH
                }
            }
        }

        scope.launch {
            paginator.refreshState.collect { refreshState ->
                if (refreshState is RefreshState.Error) {
                    scope.launch {
                        popUpController.show(
                            PopUp {
                                type = PopUp.Type.ERROR
                                message = "Unable to load devices, try again."
                                onDismiss = { popUpController.dismiss() }
                            }
                        )
                    }
                }
            }
        }
    }

    fun isLoading(): StateFlow<Boolean> {
        return _isLoading.asStateFlow()
    }

    fun getPaginatorState(): StateFlow<PaginatorState> {
        return paginator.state
    }

    fun getRefreshState(): StateFlow<RefreshState> {
        return paginator.refreshState
    }

    fun getScrollToTop(): StateFlow<Boolean> {
        return _scrollToTop.asStateFlow()
    }

    fun getEndReached(): StateFlow<Boolean> {
        return paginator.endReached
    }

    fun getSearchField(): StateFlow<String> {
        return _searchField.asStateFlow()
    }

    /**
     * Only shows a confirmation alert; the device is added only when the user presses Confirm.
     */
    fun onAdd(device: RMSDevice) {
        alert.show(
            Alert {
                title = "Add this RMS device to the VPN hub?"
                message = "A VPN client configuration will be automatically created in the device."
                buttons = listOf(
                    Alert.Button.Cancel(),
                    Alert.Button {
                        title = "Confirm"
                        onClick = { addClient(device) }
                    }
                )
            }
        )
    }

    private fun addClient(device: RMSDevice) {
        scope.launch {
            // The loading flag spans only the add request and is cleared before the response is
            // handled, for every response type.
            _isLoading.value = true

            val response = addDeviceClient(
                hubId = hubId,
                deviceId = device.id
            )

            _isLoading.value = false
            when (response) {
                is AddDeviceAsHubClient.Response.Success -> onAdded()
                is AddDeviceAsHubClient.Response.Error -> {
                    // An Error without a message falls back to a generic text, while permission
                    // refusals always carry their own message.
                    onAddError(response.message ?: "Unable to add client.")
                }
                is AddDeviceAsHubClient.Response.InsufficientPermissions -> {
                    onAddError(response.message)
                }
            }
        }
    }

    private fun onAddError(message: String) {
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.ERROR
                    this@PopUp.message = message
                    onDismiss = { popUpController.dismiss() }
                }
            )
        }
    }

    fun onSearch(query: String) {
        // Repeating the current query returns early, so the list is not reloaded for an unchanged
        // field.
        if (_searchField.value == query) return

        _searchField.value = query

        // Cancelling drops a search still waiting. For example, typing "ab" then "abc" within 500
        // ms loads only "abc".
        searchJob?.cancel()
        searchJob = null
        // An empty query skips the 500 ms wait, so clearing the field reloads at once.
        searchJob = scope.launch {
            // Wait for user input
            if (query.isNotEmpty()) delay(500L)

            // New search - update stored query and load data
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
     * Unlike onRefresh, this suspends the caller until the refresh finishes, while the work itself
     * runs in the view model scope.
     */
    suspend fun refreshIOS() {
        scope.async {
            paginator.refresh()
        }.await()
    }

    /**
     * Clears the scroll request once the screen has acted on it, so the same first page does not
     * scroll it again.
     */
    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }
}

/**
 * Error reasons map either to a fixed text or to the permission reason's own message. Empty
 * results get a fixed title and no message, and Data keeps the items, total and first-page flag.
 */
fun ListState<RMSDevice>.toRMSDevicesListState(): RMSDevicesListState = when (this) {
    is ListState.Data -> RMSDevicesListState.Data(
        data = data,
        total = total,
        isFirstPage = isFirstPage
    )
    is ListState.Error -> RMSDevicesListState.Error(
        when (val r = reason) {
            is Reason.Error -> "Unable to load devices, try again"
            is Reason.InsufficientPermissions -> r.message
        }
    )
    is ListState.Empty -> RMSDevicesListState.Empty("No devices found")
    is ListState.Loading -> RMSDevicesListState.Loading
}
