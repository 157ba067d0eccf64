/*
 * Drives a screen that lists a VPN hub's routes. It loads them through GetHubRoutes, filters them
 * locally by a search string, and exposes list, search, loading, refreshing and pop-up state as
 * StateFlows. Every load goes through getRoutes, which caches the result in fullList, so searching
 * only filters that cache and never reloads. Adding, deleting and restarting the hub go through
 * the Delegate or injected use cases, then reload the list and report the outcome in a pop-up.
 * Routes waiting for a hub restart are counted, and that count gates onRestartHub.
 */
package com.renvozo.features.vpnhubs.details.routes

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.usecase.RestartHub
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RoutesViewModel(
    private val sharedHub: Hub,
    private val getHubRoutes: GetHubRoutes,
    private val deleteHubRoute: DeleteHubRoute,
    private val restartHub: RestartHub,
    private val alert: Alert.Coordinator,
    private val popUpController: PopUpController,
    private val delegate: Delegate
): ViewModel() {

    /**
     * Cache of the last successful load. Empty means there is no data to show, and onSearch and
     * search then do nothing, so a search cannot replace an Empty or Error state.
     */
    private var fullList: List<HubRoute> = emptyList()

    private val _listState = MutableStateFlow<HubRoutesListState>(HubRoutesListState.Loading)
    val listState: StateFlow<HubRoutesListState> = _listState.asStateFlow()

    /**
     * Holds null rather than 0 when no route is pending, and onRestartHub treats null as having
     * nothing to restart.
     */
    private val _pendingRoutesCount = MutableStateFlow<Int?>(null)
    val pendingRoutesCount: StateFlow<Int?> = _pendingRoutesCount.asStateFlow()

    private val _showSearchField = MutableStateFlow(false)
    val showSearchField: StateFlow<Boolean> = _showSearchField.asStateFlow()

    private val _searchField = MutableStateFlow("")
    val searchField: StateFlow<String>
        get() = _searchField.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    val popUp: StateFlow<PopUp?> = popUpController.popUp

    init {
        // Building this view model for a quick-connect hub fails at construction, before any load
        // starts.
        if (sharedHub.isQuick) throw IllegalStateException("Routes feature is not compatible with VPN Quick Connect (use Endpoints feature instead).")

        init()
    }

    /**
     * Clears the cache, shows Loading and fetches again. It is used for the first load, for retry,
     * and after a route is added or deleted.
     */
    private fun init() = scope.launch {
        fullList = emptyList()
        _isRefreshing.value = false

        _listState.value = HubRoutesListState.Loading
        getRoutes()
    }

    fun onAddRoute() {
        // The pop-up is shown in its own coroutine, so init() starts reloading straight away
        // instead of waiting on the pop-up.
        delegate.onAddRoute(sharedHub.id) {
            scope.launch {
                popUpController.show(PopUp {
                    type = PopUp.Type.SUCCESS
                    message = "Route successfully added."
                    onDismiss = { popUpController.dismiss() }
                })
            }
            init()
        }
    }

    private suspend fun getRoutes() {
        val response = getHubRoutes(sharedHub.id)

        when (response) {
            is GetHubRoutes.Response.Success -> {
                // The current search text is applied again after loading, so a reload keeps the
                // user's filter.
                _showSearchField.value = true
                fullList = response.data
                updatePendingRoutes(fullList)
                search()
            }

            is GetHubRoutes.Response.Empty -> {
                _listState.value = HubRoutesListState.Empty(
                    title = "There are no routes",
                    message = "Feel free to add route by tapping the button below",
                    initiallyEmpty = true,
                )
                reset()
            }

            is GetHubRoutes.Response.InsufficientPermissions -> {
                _listState.value = HubRoutesListState.Error(response.message)
                reset()
            }

            is GetHubRoutes.Response.Error -> {
                // During pull-to-refresh, an error only shows a pop-up and returns. fullList and
                // the shown list stay as they were, instead of the screen switching to the error
                // state.
                if (_isRefreshing.value) {
                    scope.launch {
                        popUpController.show(PopUp {
                            type = PopUp.Type.ERROR
                            message = response.message ?: "Unable to load routes, try again!"
                            onDismiss = { popUpController.dismiss() }
                        })
                    }
                    return
                }
                _listState.value =
                    HubRoutesListState.Error("Unable to load routes, try again!")
                reset()
            }
        }
    }

    /**
     * Used on every non-data outcome. The pending count becomes null, the search text is cleared
     * and the search field is hidden.
     */
    private fun reset() {
        fullList = emptyList()
        updatePendingRoutes(fullList)
        _searchField.value = ""
        _showSearchField.value = false
    }

    private fun updatePendingRoutes(routes: List<HubRoute>) {
        val pending = routes.filter { 
            it.state == HubRoute.State.DELETED_AFTER_RESTART || it.state == HubRoute.State.ACTIVE_AFTER_RESTART
        }
        // For example, two routes in a restart state give 2, and none give null.
        _pendingRoutesCount.value = if (pending.isEmpty()) null else pending.size
    }

    fun onSearch(value: String) {
        if (fullList.isEmpty()) return
        _searchField.value = value
        search()
    }

    private fun search() {
        if (fullList.isEmpty()) return // Ensure no search triggered on Empty state

        var searchString = _searchField.value.trim().lowercase()
        if (searchString.isEmpty()) {
            _listState.value = HubRoutesListState.Data(fullList)
        } else {
            val searchList = mutableListOf<HubRoute>()
            for (route in fullList) {
                if (route.ip.value.lowercase().contains(searchString)
                    || route.netmask.lowercase().contains(searchString)
                    || route.client?.name?.lowercase()?.contains(searchString) == true) {
                    searchList.add(route)
                }
            }

            // initiallyEmpty = false tells a search with no matches apart from the server's Empty
            // response.
            if (searchList.isEmpty()) _listState.value =
                HubRoutesListState.Empty("No routes found", initiallyEmpty = false)
            else _listState.value = HubRoutesListState.Data(searchList)
        }
    }

    fun onRetry() {
        init()
    }

    private var refreshJob: Job? = null

    fun onRefresh() {
        // Ignores a refresh while one is already running. The job is kept so that refreshIOS can
        // wait for it.
        if (_isRefreshing.value) return
        refreshJob = scope.launch {
            _isRefreshing.value = true
            getRoutes()
            _isRefreshing.value = false
        }
    }

    /**
     * Suspends until the refresh completes. If a refresh is already running, onRefresh starts
     * nothing new, and join waits on the job stored earlier.
     */
    suspend fun refreshIOS() {
        onRefresh()
        refreshJob?.join()
    }

    fun onDelete(route: HubRoute) {
        alert.show(Alert {
            title = "Are you sure to remove route?"
            buttons = listOf(
                Alert.Button.Cancel(),
                Alert.Button {
                    title = "Remove"
                    event = Alert.Button.Event.DESTRUCTIVE
                    onClick = { delete(route) }
                },
            )
        })
    }

    private fun delete(route: HubRoute) {
        // A route without a client is skipped silently, because the delete call needs the client's
        // id.
        val client = route.client ?: return

        scope.launch {
            // The loading flag covers only the delete request, not the reload that follows it.
            _isLoading.value = true
            val response = deleteHubRoute(sharedHub.id,
                route.ip.value, route.netmask, client.id)
            _isLoading.value = false

            when (response) {
                is DeleteHubRoute.Response.Success -> {
                    scope.launch {
                        popUpController.show(PopUp {
                            type = PopUp.Type.SUCCESS
                            message = "Route successfully removed."
                            onDismiss = {
                                popUpController.dismiss()
                            }
                        })
                    }
                    // After a successful delete, init() reloads the list. This shows Loading and
                    // keeps the current search text.
                    init()
                }

                is DeleteHubRoute.Response.Error -> {
                    scope.launch {
                        popUpController.show(PopUp {
                            type = PopUp.Type.ERROR
                            message = response.message ?: "Unable to remove route, try again!"
                            onDismiss = { popUpController.dismiss() }
                        })
                    }
                }
            }
        }
    }

    fun onExplainState(route: HubRoute) {
        // Only the two restart-pending states have an explanation; any other state does nothing.
        when (route.state) {
            HubRoute.State.ACTIVE_AFTER_RESTART -> explanationAlert(
                message = "This route is not yet fully setup. To finish setting up this route, please restart the VPN hub."
            )
            HubRoute.State.DELETED_AFTER_RESTART -> explanationAlert(
                message = "This route is ready to be deleted. To finish deleting it, please restart the VPN hub."
            )
            else -> {}
        }
    }

    fun onRestartHub() {
        // Restarting is allowed only while at least one route is pending, so a null count returns
        // early.
        if (_pendingRoutesCount.value == null) return

        scope.launch {
            _isLoading.value = true
            // The result comes back through a callback, where the loading flag is cleared. On
            // success, onRefresh reloads the list so pending states update, and the current list
            // stays visible during the reload.
            restartHub(sharedHub.id) { result ->
                _isLoading.value = false

                when (result) {
                    is RestartHub.Response.Success -> {
                        scope.launch {
                            popUpController.show(PopUp {
                                type = PopUp.Type.SUCCESS
                                message = "VPN hub successfully restarted."
                                onDismiss = { popUpController.dismiss() }
                            })
                        }
                        onRefresh()
                    }
                    is RestartHub.Response.Error -> {
                        scope.launch {
                            popUpController.show(PopUp {
                                type = PopUp.Type.ERROR
                                message = result.message ?: "Could not restart VPN hub, please try again."
                                onDismiss = { popUpController.dismiss() }
                            })
                        }
                    }
                }
            }
        }
    }

    fun onClickIP(route: HubRoute) {
        // Tapping an IP that has no link does nothing.
        route.ip.link?.let { delegate.onOpen(it) }
    }

    private fun explanationAlert(message: String) {
        alert.show(Alert {
            title = "Notice"
            this.message = message
            buttons = listOf(
                Alert.Button {
                    // The button sets only a title, with no onClick.
                    title = "OK"
                },
            )
        })
    }

    /**
     * Hooks the host supplies. This class passes onAdded as a callback that shows a success pop-up
     * and reloads the list, so the host should call it after a route is added.
     */
    interface Delegate {
        fun onAddRoute(hubId: Int, onAdded: () -> Unit)
        fun onOpen(url: String)
    }
}
