/*
 * Backs a screen listing the VPN clients of one hub. A paginator fetches pages of clients through
 * getVPNClients with the hub id and the current requestQuery, and collectors started in init turn
 * its states into the StateFlows the UI observes. Search input, applied-filter updates and the
 * Delegate's callbacks all feed back into this flow. Each client action sets _isLoading around its
 * use-case call and then, depending on the response, updates the client in place, reloads or shows
 * a pop-up. The filters observer is registered in onAppear and removed in onDisappear, so filter
 * changes arrive only between those calls.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.details.clients.usecase.GetVPNClients
import com.renvozo.features.vpnhubs.details.clients.usecase.RemoveVPNClient
import com.renvozo.features.vpnhubs.details.clients.usecase.SetHubClientIPToDHCP
import com.renvozo.features.vpnhubs.details.clients.usecase.ToggleVPNClient
import com.renvozo.features.vpnhubs.details.clients.usecase.UpdateVPNDeviceConfigurationAndCertificates
import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.utils.observer.Observable
import com.renvozo.utils.observer.Observer
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ClientsViewModel(
    private val sharedHub: Hub,
    private val getVPNClients: GetVPNClients,
    private val resetFilters: ResetFilters,
    private val unselectFilter: UnselectFilter,
    private val appliedFiltersObservable: Observable<AppliedFilters>,
    internal val popUpController: PopUpController,
    internal val alert: Alert.Coordinator,
    private val toggleVPNClient: ToggleVPNClient,
    private val removeVPNClient: RemoveVPNClient,
    private val setIPToDHCP: SetHubClientIPToDHCP,
    private val updateVPNDeviceConfigurationAndCertificates: UpdateVPNDeviceConfigurationAndCertificates,
    private val delegate: Delegate
) : ViewModel() {

    /**
     * Quick hubs cannot add clients: onAddNewClient returns early when this is false.
     */
    val addNewClientEnabled: Boolean = !sharedHub.isQuick

    /**
     * The paginator's fetch lambda reads this on every page request, so a change affects the next
     * load and not pages already fetched; isNotFilteredNorSearched also reads it to pick the
     * empty-state text.
     */
    internal var requestQuery: String = ""

    /**
     * The lambda unwraps the offset and size wrappers through .value, and the hub id stays fixed
     * for the life of this view model.
     */
    internal val paginator = DefaultPaginator(pageSize = 15, initialPage = 15) { offset, size ->
        getVPNClients.invoke(
            hubId = sharedHub.id,
            offset = offset.value,
            size = size.value,
            query = requestQuery
        )
    }

    /**
     * Stays Loading until the ListStateCollector launched in init emits a mapped paginator state.
     */
    internal val _listState: MutableStateFlow<HubClientsListState> = MutableStateFlow(HubClientsListState.Loading)
    val listState: StateFlow<HubClientsListState> = _listState.asStateFlow()

    internal val _initiallyEmpty: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val initiallyEmpty: StateFlow<Boolean> = _initiallyEmpty.asStateFlow()

    /**
     * One-shot flag: the UI clears it by calling onScrollToTopDone once it has scrolled.
     */
    internal val _scrollToTop: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val scrollToTop: StateFlow<Boolean> get() = _scrollToTop.asStateFlow()

    /**
     * Holds the last query passed to onSearch, so that a repeated identical query can be ignored.
     */
    private val _searchField: MutableStateFlow<String> = MutableStateFlow("")
    val searchField: StateFlow<String> get() = _searchField.asStateFlow()

    /**
     * The empty-state wording depends on this being None; the filter actions built in the observer
     * below take this view model as input.
     */
    internal val _appliedFiltersState: MutableStateFlow<AppliedFiltersState> = MutableStateFlow(AppliedFiltersState.None)
    val appliedFiltersState: StateFlow<AppliedFiltersState> get() = _appliedFiltersState.asStateFlow()

    val paginatorState: StateFlow<PaginatorState> get() = paginator.state

    val refreshState: StateFlow<RefreshState> get() = paginator.refreshState

    val endReached: StateFlow<Boolean> get() = paginator.endReached

    val popUp: StateFlow<PopUp?> get() = popUpController.popUp

    /**
     * True while a toggle, remove, DHCP reset or configuration update call is in flight. It is
     * cleared as soon as the response arrives, before the result is handled.
     */
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private var searchJob: Job? = null
    
    /**
     * Chooses the action by whether the filter list is empty: the reset action for none, the show
     * action for some. In both cases the updateRequired flag goes to the shared handler along with
     * the action.
     */
    private val appliedFiltersObserver = object : Observer<AppliedFilters> {
        private val onUpdate: (Boolean, () -> Unit) -> Unit = AppliedFiltersUpdateHandler(this@ClientsViewModel)

        override fun update(value: AppliedFilters) {
            if (value.filters.isEmpty()) {
                onUpdate(value.updateRequired, ResetAppliedFiltersAction(this@ClientsViewModel))
            } else {
                onUpdate(value.updateRequired, ShowAppliedFiltersAction(this@ClientsViewModel, value))
            }
        }
    }

    fun isLoading(): StateFlow<Boolean> {
        return isLoading
    }

    /**
     * The initial load starts at construction rather than in onAppear, so it runs once per view
     * model however often the screen appears.
     */
    init {
        scope.launch { paginator.loadInitially() }
        scope.launch { paginator.listState.collect(ListStateCollector(this@ClientsViewModel)) }
        scope.launch { paginator.refreshState.collect(RefreshErrorCollector(this@ClientsViewModel)) }
    }

    /**
     * Registration is paired with removal in onDisappear.
     */
    override fun onAppear() {
        super.onAppear()
        appliedFiltersObservable.add(appliedFiltersObserver)
    }

    fun onResetFilters() {
        resetFilters.invoke()
    }

    fun onUnselectFilter(filter: FilterValue) {
        unselectFilter.invoke(filter)
    }

    /**
     * An identical query returns early, so no search restarts. Any previous search job is
     * cancelled before the new one launches, so only the latest query's search keeps running.
     */
    fun onSearch(query: String) {
        if (_searchField.value == query) return
        _searchField.value = query
        searchJob?.cancel()
        searchJob = null
        searchJob = scope.launch { searchClients(this@ClientsViewModel, query) }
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
     * Unlike onRefresh, this suspends until the refresh finishes, so the caller can wait for it.
     */
    @Suppress("unused")
    suspend fun refreshIOS() {
        scope.async { paginator.refresh() }.await()
    }

    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    /**
     * The requested action is the opposite of the current state: an enabled client gets DISABLE.
     * On success the same client object is flipped in place without reloading the list; errors are
     * shown from a separate coroutine.
     */
    fun onToggleClient(client: VPNClient) {
        scope.launch {
            _isLoading.value = true
            val action = if (client.enabled) {
                ToggleVPNClient.Action.DISABLE
            } else {
                ToggleVPNClient.Action.ENABLE
            }
            val response = toggleVPNClient.invoke(
                id = client.id,
                action = action
            )
            _isLoading.value = false
            when (response) {
                is ToggleVPNClient.Response.Success -> {
                    client.enabled = !client.enabled
                }

                is ToggleVPNClient.Response.Error -> {
                    scope.launch { showToggleError(this@ClientsViewModel, response) }
                }
            }
        }
    }

    fun onClickIP(client: VPNClient) {
        when (val ip = client.ip) {
            is VPNClient.IP.Static -> delegate.onOpen("http://${ip.value}")
            else -> return
        }
    }

    /**
     * Setting a static IP updates the client object in place and shows a pop-up. The DHCP reset
     * goes through an alert built around this client instead of running directly. Removal and
     * configuration update are passed as action objects holding the client.
     */
    fun onClientActions(client: VPNClient) {
        delegate.onClientActions(
            isHubQuick = sharedHub.isQuick,
            client = client,
            onStaticIPSet = { value ->
                scope.launch { showClientUpdatedPopUp() }
                client.ip = VPNClient.IP.Static(value)
            },
            onSetDHCPIP = { alert.show(Alert(ResetIpAlert(this@ClientsViewModel, client))) },
            onRemove = RemoveClientAction(client, this@ClientsViewModel),
            onUpdateConfigurationAndCertificates = UpdateDeviceConfigurationAction(client, this@ClientsViewModel)
        )
    }

    /**
     * On success, the reload and the success message run in separate coroutines, so neither waits
     * for the other.
     */
    internal fun removeClient(client: VPNClient) {
        scope.launch {
            _isLoading.value = true
            val response = removeVPNClient.invoke(id = client.id)
            _isLoading.value = false
            when (response) {
                is RemoveVPNClient.Response.Success -> {
                    scope.launch { reloadClients(this@ClientsViewModel) }
                    scope.launch { showRemoveSuccess(this@ClientsViewModel) }
                }

                is RemoveVPNClient.Response.Error -> {
                    scope.launch { showRemoveClientResultPopUp(response) }
                }
            }
        }
    }

    /**
     * The local IP becomes DHCP only after a successful response, and the list is not reloaded.
     */
    internal fun setToDHCP(client: VPNClient) {
        scope.launch {
            _isLoading.value = true
            val response = setIPToDHCP.invoke(clientId = client.id)
            _isLoading.value = false
            when (response) {
                is SetHubClientIPToDHCP.Response.Success -> {
                    scope.launch { showSetToDhcpSuccessPopUp() }
                    client.ip = VPNClient.IP.DHCP
                }

                is SetHubClientIPToDHCP.Response.Error -> {
                    scope.launch { showSetToDhcpErrorPopUp(response) }
                }
            }
        }
    }

    /**
     * The device is identified by client.objectId together with the hub id, not by client.id as in
     * the other actions.
     */
    internal fun updateVPNDeviceConfigurationAndCertificates(client: VPNClient) {
        scope.launch {
            _isLoading.value = true
            val response = updateVPNDeviceConfigurationAndCertificates.invoke(
                hubId = sharedHub.id,
                deviceId = client.objectId
            )
            _isLoading.value = false
            when (response) {
                is UpdateVPNDeviceConfigurationAndCertificates.Response.Success -> {
                    scope.launch { showUpdateVpnSuccessPopUp() }
                }

                is UpdateVPNDeviceConfigurationAndCertificates.Response.Error -> {
                    scope.launch { showUpdateVpnErrorPopUp(response) }
                }
            }
        }
    }

    /**
     * The guard mirrors addNewClientEnabled. After the delegate reports an addition, a pop-up is
     * shown and the list is loaded again from the start.
     */
    fun onAddNewClient() {
        if (!addNewClientEnabled) return
        delegate.onAddNewClient(hubId = sharedHub.id, onAdded = {
            scope.launch { showClientAddedPopUp() }
            scope.launch { loadClientsInitially() }
        })
    }

    fun onFilter() {
        delegate.onFilter()
    }

    override fun onDisappear() {
        super.onDisappear()
        appliedFiltersObservable.remove(appliedFiltersObserver)
    }

    /**
     * Maps the paginator's generic list state to the screen state. A generic Reason.Error gets
     * fixed text, while InsufficientPermissions passes its own message through.
     */
    internal fun toHubClientsListState(state: ListState<VPNClient>): HubClientsListState {
        return when (state) {
            is ListState.Data -> HubClientsListState.Data(
                data = state.data,
                isQuickHub = sharedHub.isQuick,
                total = state.total,
                isFirstPage = state.isFirstPage
            )
            is ListState.Error -> HubClientsListState.Error(
                title = when (val reason = state.reason) {
                    is Reason.Error -> "Unable to load clients, try again!"
                    is Reason.InsufficientPermissions -> reason.message
                }
            )
            is ListState.Empty -> {
                // Computed once so that the title, message and initiallyEmpty agree. With no
                // filters and an empty query the result is "There are no VPN clients", the
                // invitation message and initiallyEmpty true. With query "abc" it is "No VPN
                // clients found", a null message and false.
                val notFilteredNorSearched = isNotFilteredNorSearched()
                HubClientsListState.Empty(
                    title = if (notFilteredNorSearched) {
                        "There are no VPN clients"
                    } else {
                        "No VPN clients found"
                    },
                    message = if (notFilteredNorSearched) {
                        "Feel free to add client by tapping the button below"
                    } else {
                        null
                    },
                    initiallyEmpty = notFilteredNorSearched
                )
            }
            is ListState.Loading -> HubClientsListState.Loading
        }
    }

    /**
     * True only when no filters are applied and requestQuery is empty. It reads requestQuery, not
     * _searchField, so it reflects the query used for requests.
     */
    internal fun isNotFilteredNorSearched(): Boolean {
        return _appliedFiltersState.value is AppliedFiltersState.None && requestQuery.isEmpty()
    }

    /**
     * Implemented by the host to carry out actions outside the view model. Results come back
     * through the callbacks passed to onClientActions and onAddNewClient.
     */
    interface Delegate {
        fun onOpen(url: String)

        fun onClientActions(
            isHubQuick: Boolean,
            client: VPNClient,
            onStaticIPSet: (String) -> Unit,
            onSetDHCPIP: () -> Unit,
            onRemove: () -> Unit,
            onUpdateConfigurationAndCertificates: () -> Unit
        )

        fun onAddNewClient(hubId: Int, onAdded: () -> Unit)

        fun onFilter()
    }
}
