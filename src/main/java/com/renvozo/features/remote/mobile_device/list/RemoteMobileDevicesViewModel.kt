/*
 * Backs a paged, searchable and filterable list of remote mobile device connections, with removal,
 * renaming and tag editing. A paginator fetches pages through the list use case using the current
 * search text, and the init block maps its list state into screen state, a total count and flags.
 * Filter changes arrive through the observer only while the screen is visible, and a debounced
 * search or any change that needs one reloads from the first page. Edits and removals run through
 * the delegate or use cases, then refetch single items or reload the list and report the outcome
 * in a pop-up.
 */
package com.renvozo.features.remote.mobile_device.list

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceTag
import com.renvozo.features.remote.mobile_device.core.domain.usecase.DeleteRemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.core.domain.usecase.GetSingleRemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.core.domain.usecase.UpdateRemoteMobileDeviceConnectionTags
import com.renvozo.features.remote.mobile_device.core.extension.updateWith
import com.renvozo.features.remote.mobile_device.core.presentation.RemoteMobileDeviceConnectionModel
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RemoteMobileDevicesViewModel(
    private val getRemoteMobileDeviceConnections: GetRemoteMobileDeviceConnections,
    private val getSingleRemoteMobileDeviceConnection: GetSingleRemoteMobileDeviceConnection,
    private val deleteRemoteMobileDeviceConnection: DeleteRemoteMobileDeviceConnection,
    private val updateRemoteMobileDeviceConnectionTags: UpdateRemoteMobileDeviceConnectionTags,
    private val appliedFiltersObservable: Observable<AppliedFilters>,
    private val resetFilters: ResetFilters,
    private val unselectFilter: UnselectFilter,
    private val delegate: Delegate,
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator
) : ViewModel(), Observer<AppliedFilters> {

    /**
     * The fetch lambda reads requestQuery each time a page is requested, so every page after a
     * search uses the committed query rather than the one that was current at construction.
     */
    private val paginator =
        DefaultPaginator<RemoteMobileDeviceConnection>(15, 15) { page, size ->
            getRemoteMobileDeviceConnections(page.value, size.value, requestQuery)
        }

    private var requestQuery: String = ""
    /**
     * Holds the pending debounced search so that a newer keystroke can cancel it before it
     * reloads.
     */
    private var searchJob: Job? = null

    private val _listState =
        MutableStateFlow<RemoteMobileDevicesState>(
            RemoteMobileDevicesState.Loading
        )
    val listState = _listState.asStateFlow()

    /**
     * Set to true only when a load comes back empty with no filters applied and no committed
     * search text, and cleared again once any data arrives.
     */
    private val _initiallyEmpty = MutableStateFlow(false)
    val initiallyEmpty = _initiallyEmpty.asStateFlow()

    val remoteMobileDevicesCountState: StateFlow<Int?>
        get() = _remoteMobileDevicesCountState.asStateFlow()
    /**
     * Holds the server total on data, 0 on an empty result and null after an error; a Loading
     * state leaves the last value unchanged.
     */
    private val _remoteMobileDevicesCountState =
        MutableStateFlow<Int?>(null)

    val scrollToTop: StateFlow<Boolean>
        get() = _scrollToTop.asStateFlow()
    /**
     * Raised when the first page is freshly fetched, and stays true until the UI calls
     * onScrollToTopDone.
     */
    private val _scrollToTop = MutableStateFlow(false)

    val refreshState: StateFlow<RefreshState>
        get() = paginator.refreshState
    val paginatorState: StateFlow<PaginatorState>
        get() = paginator.state
    val endReached: StateFlow<Boolean>
        get() = paginator.endReached

    val appliedFiltersState: StateFlow<AppliedFiltersState>
        get() = _appliedFiltersState.asStateFlow()
    private val _appliedFiltersState =
        MutableStateFlow<AppliedFiltersState>(AppliedFiltersState.None)

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    val searchField: StateFlow<String>
        get() = _searchField.asStateFlow()
    private val _searchField = MutableStateFlow("")

    val popUp = popUpController.popUp

    /**
     * Host-side callbacks for navigation; each edit or detail flow reports back through the
     * lambdas it receives.
     */
    interface Delegate {
        fun onFilter()
        fun onEditName(
            connection: RemoteMobileDeviceConnectionModel,
            onUpdated: (String) -> Unit
        )
        fun onDetails(
            connection: RemoteMobileDeviceConnection,
            onFetched: (RemoteMobileDeviceConnection) -> Unit,
            onRemoved: () -> Unit
        )
        fun onViewAllTags(
            connectionId: Int,
            tags: List<RemoteMobileDeviceTag>
        )
        fun onSelectTags(
            connectionId: Int,
            currentTags: List<RemoteMobileDeviceTag>,
            onSelected: (List<RemoteMobileDeviceTag>) -> Unit
        )
    }

    init {
        // Starts the first-page load as soon as the view model is created, independent of
        // onAppear.
        scope.launch { paginator.loadInitially() }
        scope.launch {
            paginator.listState.collect { state ->
                _listState.value = state.toRemoteMobileDevicesState()
                // Side flags are derived from the raw paginator state rather than the mapped one,
                // because only that state carries total, page and update type.
                when (state) {
                    is ListState.Data -> {
                        _remoteMobileDevicesCountState.value = state.total
                        _scrollToTop.value =
                            state.isFirstPage && state.updateType == ListState.UpdateType.FETCH
                        _initiallyEmpty.value = false
                    }
                    is ListState.Empty -> {
                        _remoteMobileDevicesCountState.value = 0
                        _initiallyEmpty.value = isNotFilteredNorSearched()
                    }
                    is ListState.Error -> {
                        _remoteMobileDevicesCountState.value = null
                    }
                    else -> Unit
                }
            }
        }
        scope.launch {
            // Refresh failures are shown only as a pop-up, so the list already on screen stays in
            // place.
            paginator.refreshState.collect { state ->
                when (state) {
                    is RefreshState.Error -> showErrorPopUp("Unable to load remote mobile devices, try again.")
                    else -> Unit
                }
            }
        }
    }

    override fun onAppear() {
        super.onAppear()
        // Filter updates are received only between appear and disappear; changes made while the
        // screen is hidden are not observed by this instance.
        appliedFiltersObservable.add(this)
    }

    override fun onDisappear() {
        super.onDisappear()
        appliedFiltersObservable.remove(this)
    }

    override fun update(value: AppliedFilters) {
        // An empty filter list maps to None, which isNotFilteredNorSearched relies on to choose
        // the empty-state text.
        if (value.filters.isEmpty()) {
            onUpdate(value.updateRequired) {
                _appliedFiltersState.value = AppliedFiltersState.None
            }
        } else {
            onUpdate(value.updateRequired) {
                _appliedFiltersState.value =
                    AppliedFiltersState.Content(value.filters)
            }
        }
    }

    // Applies the state change, then reloads the list from the first page if requested
    private val onUpdate: (Boolean, () -> Unit) -> Unit =
        { updateListRequired, updateAction ->
            updateAction()
            if (updateListRequired) {
                // Reloads from page one so the new filters apply to the whole list, not only to
                // pages fetched later.
                scope.launch { paginator.loadInitially() }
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

    fun onSearch(query: String) {
        // Ignoring an unchanged query avoids cancelling and restarting a load that is already
        // pending for the same text.
        if (_searchField.value == query) return
        _searchField.value = query
        searchJob?.cancel()
        searchJob = null
        searchJob =
            scope.launch {
                // Debounce typing; clearing the query reloads immediately
                if (query.isNotEmpty()) delay(500)
                // The query is committed only after the debounce, so pages fetched in the meantime
                // still use the previous text. Typing "a" then "ab" within 500 ms cancels the
                // first job during its delay, and only "ab" is fetched.
                requestQuery = query
                paginator.loadInitially()
            }
    }

    fun onScrollToTopDone() {
        _scrollToTop.value = false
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

    suspend fun onRefreshIOS() {
        // Suspends the caller until the refresh finishes, so a pull-to-refresh indicator can stay
        // visible for the whole load.
        scope.async { paginator.refresh() }.await()
    }

    fun onEditName(model: RemoteMobileDeviceConnectionModel) {
        // The new name passed back is ignored; the connection is refetched instead. The success
        // pop-up is requested without waiting for that refetch to finish.
        delegate.onEditName(model) { _ ->
            fetchAndUpdateConnection(model)
            showSuccessPopUp("Updated successfully!")
        }
    }

    /**
     * Returns null without calling the delegate when the paginator no longer holds an item with
     * that id.
     */
    fun onDetails(model: RemoteMobileDeviceConnectionModel): Unit? =
        paginator.findItem { it.id == model.id }?.let { connection ->
            delegate.onDetails(connection, { fetchedConnection ->
                lookForAndUpdate(_listState.value, fetchedConnection)
                // The fetched connection is also pushed into the paginator, so the next list
                // emission carries it.
                scope.launch { paginator.onItemUpdated(fetchedConnection) }
            }, { _onRemoved(null) })
        }

    fun onRemove(connection: RemoteMobileDeviceConnectionModel) {
        // Removal runs only from the destructive button; Cancel just closes the alert.
        alert.show(Alert {
            title = "Remove mobile device connection?"
            buttons = listOf(Alert.Button.Cancel(), Alert.Button {
                title = "Remove"
                event = Alert.Button.Event.DESTRUCTIVE
                onClick = { remove(connection) }
            })
        })
    }

    private fun remove(model: RemoteMobileDeviceConnectionModel) {
        scope.launch {
            _isLoading.value = true
            // The loading flag is cleared in the result callback before branching, so it resets on
            // both success and error.
            deleteRemoteMobileDeviceConnection(model.id) { result ->
                _isLoading.value = false
                when (result) {
                    is DeleteRemoteMobileDeviceConnection.Result.Success ->
                        _onRemoved(result.message)
                    is DeleteRemoteMobileDeviceConnection.Result.Error ->
                        showErrorPopUp(result.message ?: "Unable to remove connection, try again.")
                }
            }
        }
    }

    private fun _onRemoved(message: String?) {
        scope.launch {
            // The popup is shown only after the first-page reload returns, because both calls run
            // in order in the same coroutine.
            paginator.loadInitially()
            showSuccessPopUp(message ?: "Connection removed successfully.")
        }
    }

    fun onViewAllTags(model: RemoteMobileDeviceConnectionModel) {
        // Tags are read from the model's current state, so edits already applied to that model are
        // shown.
        val state = model.state.value
        delegate.onViewAllTags(model.id, state.tags)
    }

    fun onEditTags(model: RemoteMobileDeviceConnectionModel) {
        val currentTags = model.state.value.tags
        delegate.onSelectTags(
            connectionId = model.id,
            currentTags = currentTags,
            onSelected = { newTags ->
                if (currentTags == newTags) return@onSelectTags
                scope.launch {
                    _isLoading.value = true
                    // Only tag ids are sent, and the result is awaited inline before the loading
                    // flag is cleared.
                    val result = updateRemoteMobileDeviceConnectionTags(model.id, newTags.map { it.id })
                    _isLoading.value = false
                    when (result) {
                        is UpdateRemoteMobileDeviceConnectionTags.Result.Success -> {
                            fetchAndUpdateConnection(model)
                            showSuccessPopUp("Updated successfully!")
                        }
                        is UpdateRemoteMobileDeviceConnectionTags.Result.Error ->
                            showErrorPopUp(result.message ?: "Unable to update connection, try again.")
                    }
                }
            }
        )
    }

    /**
     * A failed fetch or a null connection is dropped silently, and the list keeps its current
     * item.
     */
    private fun fetchAndUpdateConnection(model: RemoteMobileDeviceConnectionModel) {
        scope.launch {
            val result = getSingleRemoteMobileDeviceConnection(model.id)
            if (result is GetSingleRemoteMobileDeviceConnection.Result.Success) {
                result.connection?.let { paginator.onItemUpdated(it) }
            }
        }
    }

    /**
     * Checks the committed requestQuery, not the search field, so text still waiting out the
     * debounce does not count as a search.
     */
    private fun isNotFilteredNorSearched(): Boolean =
        appliedFiltersState.value is AppliedFiltersState.None && requestQuery.isEmpty()

    /**
     * Returns null when the list is not showing content or no displayed model has the same id.
     */
    private fun lookForAndUpdate(
        state: RemoteMobileDevicesState,
        came: RemoteMobileDeviceConnection
    ): RemoteMobileDeviceConnectionModel? =
        (state as? RemoteMobileDevicesState.Content)?.data?.firstOrNull { it.id == came.id }?.updateWith(came)

    /**
     * Existing models are reused by id through lookForAndUpdate, so items already on screen keep
     * their model objects across page loads; only ids not yet shown get a new model.
     */
    private fun ListState<RemoteMobileDeviceConnection>.toRemoteMobileDevicesState(): RemoteMobileDevicesState =
        when (this) {
            is ListState.Data -> RemoteMobileDevicesState.Content(
                data = data.map { connection ->
                    lookForAndUpdate(_listState.value, connection)
                        ?: RemoteMobileDeviceConnectionModel(
                            id = connection.id,
                            mobileDeviceId = connection.mobileDeviceId,
                            name = connection.name,
                            companyId = connection.companyId,
                            companyName = connection.companyName,
                            model = connection.model,
                            protocol = connection.protocol,
                            createdAt = connection.createdAt,
                            tags = connection.tags
                        )
                },
                total = total,
                isFirstPage = isFirstPage
            )
            is ListState.Error -> RemoteMobileDevicesState.Error(
                title = when (reason) {
                    is Reason.Error -> "Unable to load remote mobile devices, try again"
                    is Reason.InsufficientPermissions -> reason.message
                }
            )
            is ListState.Empty -> RemoteMobileDevicesState.Empty(
                title = if (isNotFilteredNorSearched()) {
                    "There are no remote mobile devices"
                } else {
                    "No remote mobile devices found"
                },
                initiallyEmpty = isNotFilteredNorSearched()
            )
            is ListState.Loading -> RemoteMobileDevicesState.Loading
        }

    /**
     * The pop-up dismisses itself through the same controller that shows it.
     */
    private fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(PopUp {
                type = PopUp.Type.ERROR
                this.message = message
                onDismiss = { popUpController.dismiss() }
            })
        }
    }

    /**
     * Same as the error pop-up except for the type, and it is also shown from a new coroutine on
     * the view model scope.
     */
    private fun showSuccessPopUp(message: String) {
        scope.launch {
            popUpController.show(PopUp {
                type = PopUp.Type.SUCCESS
                this.message = message
                onDismiss = { popUpController.dismiss() }
            })
        }
    }
}
