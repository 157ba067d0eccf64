/*
 * Backs a paginated list of VPN hubs. A DefaultPaginator fetches pages through GetHubs using the
 * current search query and selected tab, and coroutines started in init turn its list and refresh
 * states into the flows the screen observes. Actions on a hub go through the delegate or an alert,
 * and the chosen action then runs a use case in scope while _isLoading is raised. Applied filters
 * arrive through an observer that is registered in onAppear and removed in onDisappear. After an
 * edit, fetchAndUpdateHub copies fresh fields onto the existing Hub object instead of replacing
 * it.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.HubNotice
import com.renvozo.features.vpnhubs.core.HubsType
import com.renvozo.features.vpnhubs.core.usecase.DisableHub
import com.renvozo.features.vpnhubs.core.usecase.EnableHub
import com.renvozo.features.vpnhubs.core.usecase.GetHubs
import com.renvozo.features.vpnhubs.core.usecase.GetSingleHub
import com.renvozo.features.vpnhubs.core.usecase.RemoveHub
import com.renvozo.features.vpnhubs.core.usecase.UpdateHubTags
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VPNHubsViewModel(
    private val delegate: VPNHubsDelegate,
    internal val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    private val getHubs: GetHubs,
    private val getSingleHub: GetSingleHub,
    private val resetFilters: ResetFilters,
    private val unselectFilter: UnselectFilter,
    private val appliedFiltersObservable: Observable<AppliedFilters>,
    private val enableHubUseCase: EnableHub,
    internal val disableHubUseCase: DisableHub,
    internal val removeHubUseCase: RemoveHub,
    private val updateHubTagsUseCase: UpdateHubTags
): ViewModel() {

    /**
     * The paginator lambda reads this on every page request, so a change only affects pages
     * fetched afterwards. It is separate from _searchField, which onSearch sets at once, and
     * isNotFilteredNorSearched also reads it.
     */
    internal var requestQuery: String = ""

    private val _selectedTab = MutableStateFlow(HubsType.HUBS)
    val selectedTab = _selectedTab.asStateFlow()

    /**
     * The lambda reads requestQuery and _selectedTab at call time, not at construction. A tab
     * switch followed by loadInitially therefore fetches pages of the new tab.
     */
    internal val paginator: DefaultPaginator<Hub> = DefaultPaginator(15, 15) { offset, pageSize ->
        getHubs(
            offset.value,
            pageSize.value,
            requestQuery,
            _selectedTab.value,
        )
    }

    /**
     * Raised around hub actions such as enabling or editing tags, independently of the paginator's
     * own loading state.
     */
    internal val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Starts as Loading so the screen shows a loader before the first mapped paginator emission.
     */
    internal val _listState = MutableStateFlow<HubsListState>(HubsListState.Loading)
    val listState = _listState.asStateFlow()

    internal val _hubsCountState = MutableStateFlow<Int?>(null)
    /**
     * Null means no hub count has been published yet.
     */
    val hubsCountState: StateFlow<Int?> get() = _hubsCountState.asStateFlow()

    val paginatorState: StateFlow<PaginatorState> get() = paginator.state
    val refreshState: StateFlow<RefreshState> get() = paginator.refreshState

    internal val _scrollToTop = MutableStateFlow(false)
    val scrollToTop: StateFlow<Boolean> get() = _scrollToTop.asStateFlow()

    val popUp: StateFlow<PopUp?> get() = popUpController.popUp

    val endReached: StateFlow<Boolean> get() = paginator.endReached

    val tabs: List<HubsType> = HubsType.entries

    private val _searchField = MutableStateFlow("")
    val searchField: StateFlow<String> get() = _searchField.asStateFlow()

    internal val _appliedFiltersState = MutableStateFlow<AppliedFiltersState>(
        AppliedFiltersState.None
    )
    val appliedFiltersState: StateFlow<AppliedFiltersState> get() = _appliedFiltersState.asStateFlow()

    /**
     * An empty filter list maps to the reset action and any other list to the set action. Both
     * pass updateRequired, so the handler decides whether a reload follows.
     */
    private val appliedFiltersObserver = object : Observer<AppliedFilters> {

        private val onUpdate = AppliedFiltersUpdateHandler(this@VPNHubsViewModel)

        override fun update(value: AppliedFilters) {
            if (value.filters.isEmpty()) {
                onUpdate(value.updateRequired, ResetAppliedFiltersAction(this@VPNHubsViewModel))
                return
            }

            onUpdate(value.updateRequired, SetAppliedFiltersAction(this@VPNHubsViewModel, value))
        }
    }

    private var searchJob: Job? = null

    /**
     * The three coroutines start independently in scope. The two collectors keep mapping paginator
     * emissions into this class's flows for as long as the scope runs.
     */
    init {
        scope.launch {
            paginator.loadInitially()
        }
        scope.launch {
            paginator.listState.collect(ListStateCollector(this@VPNHubsViewModel))
        }
        scope.launch {
            paginator.refreshState.collect(RefreshStateCollector(this@VPNHubsViewModel))
        }
    }

    override fun onAppear() {
        super.onAppear()
        // Paired with the removal in onDisappear, so filter updates are handled only while the
        // screen is shown.
        appliedFiltersObservable.add(appliedFiltersObserver)
    }

    fun onResetFilters() {
        resetFilters()
    }

    fun onUnselectFilter(filter: FilterValue) {
        unselectFilter(filter)
    }

    /**
     * An identical query returns early, so no search restarts. Otherwise the previous job is
     * cancelled before a new one launches, so only the latest query's delayed search can finish.
     * For example, typing "a" and then "ab" quickly cancels the "a" job.
     */
    fun onSearch(query: String) {
        if (_searchField.value == query) return

        _searchField.value = query
        searchJob?.let {
            it.cancel()
        }
        searchJob = null
        searchJob = scope.launch {
            searchWithDelay(query)
        }
    }

    /**
     * Reselecting the current tab does nothing. Otherwise the tab is stored before loadInitially
     * launches, which matters because the paginator lambda reads _selectedTab.value.
     */
    fun onSelectTab(tab: HubsType) {
        if(_selectedTab.value == tab) {
            return
        } else {
            _selectedTab.value = tab
            scope.launch {
                paginator.loadInitially()
            }
        }
    }

    fun onLoadNextPage() {
        scope.launch {
            paginator.loadNextItems()
        }
    }

    fun onRetry() {
        scope.launch { paginator.retry() }
    }

    fun onRefresh() {
        scope.launch { paginator.refresh() }
    }

    /**
     * Unlike onRefresh, this suspends the caller until the refresh completes, by awaiting an async
     * started in scope.
     */
    suspend fun refreshIOS() {
        scope.async {
            paginator.refresh()
        }.await()
    }

    /**
     * Clears the one-shot scroll flag once the UI has acted on it.
     */
    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    fun onHubNoticeClick(notice: HubNotice) {
        alert.show(Alert(NoticeAlert(notice)))
    }

    override fun onDisappear() {
        super.onDisappear()
        appliedFiltersObservable.remove(appliedFiltersObserver)
    }

    /**
     * Sets _isLoading before calling the use case. The result goes to EnableHubResponseHandler,
     * built with this hub, rather than being returned here.
     */
    internal fun _enableHub(hub: Hub, durationInSeconds: Int?) {
        scope.launch {
            _isLoading.value = true

            enableHubUseCase(
                hubId = hub.id,
                durationInSeconds = durationInSeconds,
                completion = EnableHubResponseHandler(this@VPNHubsViewModel, hub),
            )
        }
    }

    /**
     * Quick hubs ask the delegate for a duration and pass on whatever it returns, which may be
     * null. Other hubs go through a confirmation alert that holds this view model.
     */
    private fun enableHub(hub: Hub) {
        if (hub.isQuick) {
            delegate.onSelectDuration { duration ->
                _enableHub(hub, duration)
            }
        } else {
            alert.show(Alert(EnableHubAlertInit(hub, this)))
        }
    }

    private fun disableHub(hub: Hub) {
        // The process runs only if the alert's button calls it, so a dismissed alert disables nothing.
        alert.show(Alert(DisableHubAlertInit(hub, this)))
    }

    internal fun disableHubProcess(hub: Hub) {
        scope.launch {
            DisableHubProcess(this@VPNHubsViewModel, hub).run()
        }
    }

    /**
     * Quick hubs cannot be restarted, so no alert is shown for them.
     */
    private fun restartHub(hub: Hub) {
        if (hub.isQuick) return

        alert.show(Alert(RestartHubAlert(hub, this)))
    }

    private fun removeHub(hub: Hub) {
        // As with disabling, removal starts only once the alert's button calls removeHubProcess.
        alert.show(Alert(RemoveHubAlert(hub, this)))
    }

    internal fun removeHubProcess(hub: Hub) {
        scope.launch {
            RemoveHubProcess(this@VPNHubsViewModel, hub)()
        }
    }

    /**
     * _isLoading is cleared as soon as the call returns, before the result is inspected. On
     * success the local tags become newTags sorted by HubTagIdComparator, so the change shows at
     * once, and fetchAndUpdateHub then overwrites them with the fetched tags. A response that is
     * neither Success nor Error shows nothing.
     */
    private fun updateHubTags(hub: Hub, newTags: List<Hub.Tag>) {
        scope.launch {
            _isLoading.update { true }

            val response = updateHubTagsUseCase(
                hubId = hub.id,
                tagIds = newTags.map { it.id },
            )

            _isLoading.update { false }

            if (response is UpdateHubTags.Response.Success) {
                hub.tags = newTags.sortedWith(HubTagIdComparator())
                fetchAndUpdateHub(hub)
                scope.launch {
                    UpdateHubTagsSuccessShow(this@VPNHubsViewModel)()
                }
            } else if (response is UpdateHubTags.Response.Error) {
                scope.launch {
                    HubTagsUpdatedPopUp(this@VPNHubsViewModel, response, hub).show()
                }
            }
        }
    }

    /**
     * A non-Success response or a null hub is ignored, leaving the old values in place. Fields are
     * copied onto the same object, so anything already holding this Hub sees the new values. id
     * and isQuick are not touched.
     */
    internal fun fetchAndUpdateHub(hub: Hub) {
        scope.launch {
            val freshHubResponse = getSingleHub(hub.id) as? GetSingleHub.Response.Success
            val freshHub = freshHubResponse?.hub

            if (freshHub != null) {
                hub.also { oldHub ->
                    oldHub.name = freshHub.name
                    oldHub.status = freshHub.status
                    oldHub.description = freshHub.description
                    oldHub.tags = freshHub.tags
                    oldHub.endTime = freshHub.endTime
                    oldHub.notices = freshHub.notices
                    oldHub.disabledBecauseExpired = freshHub.disabledBecauseExpired
                }
            }
        }
    }

    /**
     * Maps the paginator's list state to screen state. InsufficientPermissions shows its own
     * message, while any other error gets a fixed retry title.
     */
    internal fun ListState<Hub>.toHubsListState(): HubsListState = when (this) {
        is ListState.Data -> HubsListState.Data(
            data = data,
            total = total,
            isFirstPage = isFirstPage,
        )
        is ListState.Error -> HubsListState.Error(
            title = when (val reason = reason) {
                is Reason.InsufficientPermissions -> reason.message
                is Reason.Error -> "Unable to load VPN hubs, try again!"
            }
        )
        is ListState.Empty -> {
            // With no filter and no query the list is truly empty, so the refresh hint is shown
            // and initiallyEmpty is true. With either one active, message is null and
            // initiallyEmpty is false.
            val canUserAddHubs = isNotFilteredNorSearched()

            HubsListState.Empty(
                title = "No VPN hubs found",
                message = if (canUserAddHubs) {
                    "Feel free to refresh the list by tapping the button below"
                } else null,
                initiallyEmpty = canUserAddHubs
            )
        }
        is ListState.Loading -> HubsListState.Loading
    }

    /**
     * Both conditions are required. For example, no filters but requestQuery "vpn" gives false.
     */
    private fun isNotFilteredNorSearched(): Boolean =
        _appliedFiltersState.value is AppliedFiltersState.None && requestQuery.isEmpty()

    /**
     * The pop-up is shown for every created hub, but the list reloads only when the new hub's type
     * matches the selected tab, since the paginator fetches that tab only.
     */
    fun onNewVPNHub() {
        delegate.onNewVPNHub(_selectedTab.value) { createdHubType ->
            scope.launch {
                showNewHubPopUp()
            }
            if (_selectedTab.value == createdHubType) {
                scope.launch {
                    loadInitiallyAfterNewHub()
                }
            }
        }
    }

    /**
     * Each callback captures this hub, and the delegate decides which one, if any, runs.
     */
    fun onHubActions(hub: Hub) {
        delegate.onHubActions(
            hub = hub,
            onEnable = { enableHub(hub) },
            onDisable = { disableHub(hub) },
            onRestart = { restartHub(hub) },
            onRemove = { removeHub(hub) },
        )
    }

    fun onEditHubDescription(hub: Hub) {
        delegate.onEditHubDescription(
            hub = hub,
            onUpdated = HubDescriptionEdit(hub, this)
        )
    }

    fun onEditHubTags(hub: Hub) {
        delegate.onEditHubTags(
            tags = hub.tags,
        ) { newTags -> updateHubTags(hub, newTags) }
    }

    fun onEditHubName(hub: Hub) {
        delegate.onEditHubName(
            hub = hub,
            onUpdated = HubNameEdit(hub, this),
        )
    }

    /**
     * The delegate's callback reloads the list from the first page.
     */
    fun onHubDetails(hub: Hub) {
        delegate.onHubDetails(hub = hub) {
            scope.launch {
                loadInitiallyForHubDetails()
            }
        }
    }

    fun onViewAllHubTags(hub: Hub) {
        delegate.onHubTags(hub = hub)
    }

    fun onFilter() {
        delegate.onFilter()
    }

    fun onOpenDrawer() {
        delegate.onOpenDrawer()
    }

    /**
     * Wraps SuccessfulUpdatePopUp for this view model in a PopUp and hands it to popUpController,
     * whose state the popUp flow exposes.
     */
    internal fun successfulUpdatePopUp() {
        scope.launch {
            popUpController.show(PopUp(SuccessfulUpdatePopUp(this@VPNHubsViewModel)))
        }
    }
}
