/*
 * Runs a paginated list of remote accesses, optionally limited to one device, and turns the
 * paginator's list and refresh states into flows the UI observes. Search, filter updates, creation
 * and removal each reload the list from the start, while edits and details only replace the one
 * item. Screens and choices are handed to a Delegate, which reports results back through callbacks
 * with an optional message. Messages reach the user through pop-ups and alerts. Applied filters
 * are observed only between onAppear and onDisappear, but the first load starts at construction.
 */
package com.renvozo.features.remote.access.list

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.features.remote.access.core.domain.RemoteAccess
import com.renvozo.features.remote.access.core.domain.RemoteAccessDevice
import com.renvozo.features.remote.access.core.domain.RemoteAccessTag
import com.renvozo.features.remote.access.core.domain.usecase.DeleteRemoteAccess
import com.renvozo.features.remote.access.core.domain.usecase.GetSingleRemoteAccess
import com.renvozo.features.remote.access.core.domain.usecase.UpdateRemoteAccessTags
import com.renvozo.features.remote.access.core.extension.updateWith
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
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

class RemoteAccessListViewModel(
    private val device: RemoteAccessDevice? = null,
    private val getRemoteAccessList: GetRemoteAccessList,
    private val getSingleRemoteAccess: GetSingleRemoteAccess,
    internal val updateRemoteAccessTags: UpdateRemoteAccessTags,
    internal val deleteRemoteAccess: DeleteRemoteAccess,
    private val resetFilters: ResetFilters,
    private val unselectFilter: UnselectFilter,
    private val appliedFiltersObservable: Observable<AppliedFilters>,
    private val delegate: Delegate,
    internal val popUpController: PopUpController,
    private val alert: Alert.Coordinator
) : ViewModel(), Observer<AppliedFilters> {

    var backDelegate: (() -> Unit)? = null
    private var searchJob: Job? = null
    internal var requestQuery = ""

    /**
     * The fetch lambda reads requestQuery and device each time it runs, so setting requestQuery
     * just before loadInitially makes that load use the new query. With no device, listOfNotNull
     * passes an empty id list.
     */
    internal val paginator = DefaultPaginator<RemoteAccess>(
        15,
        15,
        { offset, size ->
            getRemoteAccessList.invoke(offset.value, size.value, requestQuery, listOfNotNull(device?.id))
        }
    )

    /**
     * Set by a collector in init to true exactly while the paginator's refresh state is
     * Refreshing.
     */
    internal val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    /**
     * Starts as Loading. toRemoteAccessListState reads its current value to reuse models that are
     * already shown.
     */
    internal val _listState = MutableStateFlow<RemoteAccessListState>(RemoteAccessListState.Loading)
    val listState = _listState.asStateFlow()
    internal val _initiallyEmpty = MutableStateFlow(false)
    val initiallyEmpty = _initiallyEmpty.asStateFlow()
    internal val _remoteAccessCountState = MutableStateFlow<Int?>(null)
    val remoteAccessCountState: StateFlow<Int?>
        get() = _remoteAccessCountState.asStateFlow()
    /**
     * Set to true after a filter-driven reload finishes. The UI is expected to clear it through
     * onScrollToTopDone, otherwise it stays true.
     */
    internal val _scrollToTop = MutableStateFlow(false)
    val scrollToTop: StateFlow<Boolean>
        get() = _scrollToTop.asStateFlow()
    val refreshState: StateFlow<RefreshState> get() = paginator.refreshState
    val paginatorState: StateFlow<PaginatorState> get() = paginator.state
    val endReached: StateFlow<Boolean> get() = paginator.endReached

    // filter - related vars
    private val _appliedFiltersState = MutableStateFlow<AppliedFiltersState>(AppliedFiltersState.None)
    val appliedFiltersState: StateFlow<AppliedFiltersState> get() = _appliedFiltersState.asStateFlow()

    // search - related vars
    private val _searchField = MutableStateFlow("")
    val searchField: StateFlow<String>
        get() = _searchField.asStateFlow()

    val popUp = popUpController.popUp

    /**
     * Four coroutines start in scope. One runs the first load, and three collect paginator flows
     * for the life of the scope. The list-state and refresh-state collectors are separate classes
     * that receive this view model.
     */
    init {
        scope.launch {
            paginator.loadInitially()
        }

        scope.launch {
            paginator.listState.collect(RemoteAccessListStateCollector(this@RemoteAccessListViewModel))
        }

        scope.launch {
            paginator.refreshState.collect {
                _isLoading.value = it is RefreshState.Refreshing
            }
        }

        scope.launch {
            paginator.refreshState.collect(RemoteAccessRefreshStateCollector(this@RemoteAccessListViewModel))
        }
    }

    // Runs the state change and reloads the list when the filters require it
    private val onUpdate: (Boolean, () -> Unit) -> Unit = { updateRequired, action ->
        action()
        if (updateRequired) {
            // The action has already run, so when this load produces an empty result,
            // isNotFilteredNorSearched sees the new filter state and picks the matching empty
            // message.
            scope.launch {
                paginator.loadInitially()
                _scrollToTop.value = true
            }
        }
    }

    override fun onAppear() {
        super.onAppear()
        appliedFiltersObservable.add(this)
    }

    override fun onDisappear() {
        super.onDisappear()
        appliedFiltersObservable.remove(this)
    }

    /**
     * No filters maps to None, and any filters map to Content. In both branches the list reloads
     * only when value.updateRequired is true.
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

    /**
     * Does nothing while backDelegate is null.
     */
    fun onBack() {
        backDelegate?.invoke()
    }

    fun onFilter() {
        delegate.onFilter()
    }

    fun onNewAccess() {
        delegate.onNewAccess(device) {
            // A null message from the delegate falls back to the default text. The list then
            // reloads from the start so the new access can appear.
            showSuccessPopUp(it ?: "Remote access created successfully!")
            scope.launch {
                paginator.loadInitially()
            }
        }
    }

    fun onDetails(access: RemoteAccessModel) {
        delegate.onDetails(
            access = access,
            onFetched = { paginator.onItemUpdated(it) },
            onRemoved = { onSuccessfullyRemoved(access, it) }
        )
    }

    /**
     * A query equal to the current field is ignored, so the same text never triggers a second
     * load. For example, typing "ab" and then "abc" cancels the "ab" job, so only the latest
     * query's load runs on. requestQuery is set inside the coroutine, so it changes only once the
     * new job starts.
     */
    fun onSearch(query: String) {
        if (_searchField.value == query) return
        _searchField.value = query
        searchJob?.cancel()
        searchJob = null
        searchJob = scope.launch {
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

    /**
     * Suspends the caller until the refresh has finished, running it in the view model's scope.
     * refreshIOS below works the same way.
     */
    suspend fun onRefreshIOS() = scope.async { paginator.refresh() }.await()

    /**
     * The current tags are read once here and given both to the selection screen and to the
     * handler that applies the change.
     */
    fun onEditTags(access: RemoteAccessModel) {
        val tags = access.state.value.tags
        delegate.onSelectTags(
            currentTags = tags,
            onSelected = AccessTagsChangeHandler(tags, this, access)
        )
    }

    fun onViewAllTags(access: RemoteAccessModel) {
        delegate.onViewAllTags(access.id, access.state.value.tags)
    }

    fun onExplainNetworkLevelAuthentication() {
        explanationAlert("Network level authentication enabled")
    }

    /**
     * A successful edit shows a pop-up and then refetches only this access instead of reloading
     * the whole list.
     */
    fun onActions(access: RemoteAccessModel) {
        delegate.onActions(
            access = access,
            onConnect = { delegate.onConnect(access) },
            onEdit = {
                delegate.onEdit(
                    access = access,
                    onUpdated = { message ->
                        showSuccessPopUp(message ?: "Remote access updated successfully!")
                        fetchAndUpdateAccess(access)
                    }
                )
            },
            onRemove = { removeAccess(access) }
        )
    }

    suspend fun refreshIOS() = scope.async { paginator.refresh() }.await()
    fun onResetFilters() = resetFilters()
    fun onUnselectFilter(filter: FilterValue) = unselectFilter(filter)

    /**
     * Nothing is deleted here. The alert's confirming button is built from this view model and the
     * access, and Cancel simply closes it.
     */
    private fun removeAccess(access: RemoteAccessModel) = alert.show(Alert {
        title = "Remove remote access?"
        buttons = listOf(
            Alert.Button.Cancel(),
            Alert.Button(RemoveAccessButton(this@RemoteAccessListViewModel, access))
        )
    })

    /**
     * The item is removed locally only when the paginator currently holds Data containing that id.
     * The full reload and the pop-up run in any case, so totals and pages follow the server.
     */
    internal fun onSuccessfullyRemoved(access: RemoteAccessModel, message: String?) {
        (paginator.listState.value as? ListState.Data)?.data
            ?.firstOrNull { it.id == access.id }
            ?.let { paginator.onItemRemoved(it) }
        scope.launch {
            paginator.loadInitially()
        }
        showSuccessPopUp(message ?: "Access successfully removed.")
    }

    /**
     * Only a Success result updates the list item. Any other result leaves the shown item
     * unchanged.
     */
    internal fun fetchAndUpdateAccess(access: RemoteAccessModel) {
        scope.launch {
            val result = getSingleRemoteAccess.invoke(access.id)
            (result as? GetSingleRemoteAccess.Result.Success)?.access?.let {
                paginator.onItemUpdated(it)
            }
        }
    }

    // Reuses the already shown model for the access, updated with the fresh data
    private fun RemoteAccessListState.lookForAndUpdate(access: RemoteAccess): RemoteAccessModel? =
        (this as? RemoteAccessListState.Content)?.data
            ?.firstOrNull { it.id == access.id }
            ?.updateWith(access)

    /**
     * For Data, each access reuses the model already in Content with the same id, passed through
     * updateWith, and a new model is built only for ids not yet shown. This keeps existing model
     * objects across reloads.
     */
    internal fun ListState<RemoteAccess>.toRemoteAccessListState(): RemoteAccessListState = when (this) {
        is ListState.Data -> RemoteAccessListState.Content(
            this.data.map { access ->
                _listState.value.lookForAndUpdate(access) ?: RemoteAccessModel(
                    access.id,
                    access.deviceId,
                    access.name,
                    access.ip,
                    access.port,
                    access.protocol,
                    access.networkLevelAuthentication,
                    access.companyId,
                    access.companyName,
                    access.tags,
                    access.createdAt
                )
            },
            this.total,
            this.isFirstPage
        )

        is ListState.Error -> RemoteAccessListState.Error(
            when (val reason = this.reason) {
                is Reason.Error -> "Unable to load remote accesses, try again"
                is Reason.InsufficientPermissions -> reason.message
            }
        )

        is ListState.Empty -> {
            // With no filters and an empty query, the list is truly empty, so it shows the create
            // prompt. With requestQuery "vpn", it shows "No remote accesses found" with a null
            // subtitle.
            val notFilteredNorSearched = isNotFilteredNorSearched()
            RemoteAccessListState.Empty(
                if (notFilteredNorSearched) "There are no remote accesses" else "No remote accesses found",
                if (notFilteredNorSearched) "Feel free to create new access by tapping the button below" else null,
                notFilteredNorSearched
            )
        }

        is ListState.Loading -> RemoteAccessListState.Loading
    }

    /**
     * True only when no filters are applied and the query is the empty string. Any filter or any
     * typed text makes it false.
     */
    internal fun isNotFilteredNorSearched(): Boolean =
        _appliedFiltersState.value is AppliedFiltersState.None && requestQuery.isEmpty()

    private fun explanationAlert(message: String) {
        alert.show(Alert(ExplanationAlertConfig(message)))
    }

    /**
     * Launched in scope, so the caller does not wait for the pop-up. The config also receives this
     * view model.
     */
    internal fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(PopUp(ErrorPopUpConfig(message, this@RemoteAccessListViewModel)))
        }
    }

    /**
     * Same as showErrorPopUp, but with the success config.
     */
    internal fun showSuccessPopUp(message: String) {
        scope.launch {
            popUpController.show(PopUp(SuccessPopUpConfig(message, this@RemoteAccessListViewModel)))
        }
    }

    /**
     * Hands navigation and choices off to the caller. Each callback reports a result back, and a
     * null message makes the view model use its own default text.
     */
    interface Delegate {
        fun onActions(
            access: RemoteAccessModel,
            onConnect: () -> Unit,
            onEdit: () -> Unit,
            onRemove: () -> Unit
        )

        fun onConnect(access: RemoteAccessModel)

        fun onDetails(
            access: RemoteAccessModel,
            onFetched: (RemoteAccess) -> Unit,
            onRemoved: (String?) -> Unit
        )

        fun onEdit(access: RemoteAccessModel, onUpdated: (String?) -> Unit)

        fun onFilter()

        fun onNewAccess(device: RemoteAccessDevice?, onCreated: (String?) -> Unit)

        fun onOpenLink(url: String)

        fun onSelectTags(currentTags: List<RemoteAccessTag>, onSelected: (List<RemoteAccessTag>) -> Unit)

        fun onViewAllTags(accessId: Int, tags: List<RemoteAccessTag>)
    }
}
