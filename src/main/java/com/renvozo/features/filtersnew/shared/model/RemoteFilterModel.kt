/*
 * Keeps a filter's options in step with a paging remote loader and manages which options are
 * chosen. In onCreate it starts the first load and collects the loader's list and refresh flows.
 * Each data page is merged into fetchedList and published through _listState, filtered by the
 * query first when search is local. Toggles go to _temporarySelected while opened and straight to
 * _selected and list otherwise. onApply copies the pending selection over the committed one.
 */
package com.renvozo.features.filtersnew.shared.model

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.libraries.loader.Loader
import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Subclasses supply the list-state flow and the paging members and decide how onLoadNextPage loads
 * more, while this class owns selection and search.
 */
abstract class RemoteFilterModel(
    override val key: String,
    override val selectionType: SelectionType = SelectionType.MULTIPLE,
    override val title: String,
    final override var list: List<FilterValue> = emptyList(),
    open val searchType: FilterSearchType? = null,
    protected open val loader: Loader<FilterValue>,
    private val popUpController: PopUpController,
) : FilterModel() {

    override val type: Type = Type.VIEW_ALL

    val popUp: StateFlow<PopUp?> = popUpController.popUp

    /**
     * Seeded with copies of the items in the initial list that are marked selected, so later edits
     * to those items do not change the committed selection.
     */
    override var _selected = MutableStateFlow(list.filter { it.selected }.map { it.copy() })
    override val _temporarySelected = MutableStateFlow(emptyList<FilterValue>())

    private val _scrollToTop = MutableStateFlow(false)
    val scrollToTop get() = _scrollToTop.asStateFlow()

    private val _initiallyEmpty = MutableStateFlow(false)
    val initiallyEmpty = _initiallyEmpty.asStateFlow()

    val listState get() = _listState.asStateFlow()
    protected abstract val _listState: MutableStateFlow<RemoteFilterListState>

    /**
     * Every item received since the last first page, with pending-selection instances swapped in;
     * the unfiltered list that local search filters.
     */
    private var fetchedList = emptyList<FilterValue>()

    /**
     * Without a search query holder, each read yields a new flow holding an empty string.
     */
    val textField get() = searchType?.searchQueryHolder?.query ?: MutableStateFlow("")

    val refreshState get() = loader.refreshState

    abstract val pageable: Boolean
    abstract val paginatorState: StateFlow<PaginatorState>
    abstract val endReached: StateFlow<Boolean>

    private var searchJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        popUpController.dismiss()
        loader.reset()
        searchType?.searchQueryHolder?.setQuery(query = "")
        // The list-state collector is launched after this load, in the same scope.
        scope.launch { loader.loadInitially() }
        scope.launch {
            loader.listState.collect { state ->
                if (state is ListState.Data) {
                    // Only a Data state is converted here, so the cast to Data holds.
                    val newState = state.toRemoteFilterListState() as RemoteFilterListState.Data
                    updateSelectedAndTemporarySelected(state.data)
                    // A first page replaces what was gathered and later pages append, so page one
                    // [A, B] then page two [C] gives [A, B, C].
                    val newList = if (state.isFirstPage) state.data else fetchedList + state.data
                    // Prefer the pending (temporary) selection instance of an item when present.
                    fetchedList = newList.map { value ->
                        _temporarySelected.value.firstOrNull { it.id == value.id } ?: value
                    }.toSet().toList()
                    if (searchType is FilterSearchType.Local) updateListWithLocalSearch()
                    else _listState.value = newState.copy(data = fetchedList)
                    // Jumps to the top only after a fresh fetch of page one, not after other
                    // update types or later pages.
                    _scrollToTop.value =
                        state.isFirstPage && state.updateType == ListState.UpdateType.FETCH
                    _initiallyEmpty.value = false
                } else if (state is ListState.Empty) {
                    fetchedList = emptyList()
                    // An empty result with no active query means the source itself has no items,
                    // so any selection is cleared and the empty state says so.
                    if (isInitiallyEmpty()) {
                        resetAllSelected()
                        searchType?.searchQueryHolder?.setQuery(query = "")
                        _initiallyEmpty.value = true
                    }
                    _listState.value = state.toRemoteFilterListState()
                } else {
                    _listState.value = state.toRemoteFilterListState()
                }
            }
        }
        scope.launch {
            loader.refreshState.collect { state ->
                _scrollToTop.value = state is RefreshState.Idle
                if (state is RefreshState.Error) {
                    // The error pop-up is shown from its own coroutine so the refresh collector is
                    // not held up by show.
                    scope.launch {
                        val popUp = PopUp {
                            this.type = PopUp.Type.ERROR
                            message = "Unable to load data, try again."
                            onDismiss = { popUpController.dismiss() }
                        }
                        popUpController.show(popUp)
                    }
                }
            }
        }
    }

    abstract fun onLoadNextPage()

    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    override fun onToggle(filter: FilterValue) {
        // While opened, toggles coming from here are ignored and only onToggleFromFilter applies
        // them.
        if (opened) return
        toggle(filter)
    }

    override fun onToggleFromFilter(filter: FilterValue) {
        toggle(filter)
    }

    private fun toggle(filter: FilterValue) {
        // In single mode a chosen item cannot be unchosen by tapping it again.
        if (selectionType == SelectionType.SINGLE && filter.selected) return
        filter.onToggle()
        // While opened, changes build up in the pending selection; otherwise they go straight into
        // the committed selection and list.
        if (opened) {
            _temporarySelected.value = updateListOnToggle(_temporarySelected.value, filter)
            if (selectionType == SelectionType.SINGLE) {
                val state = listState.value as? RemoteFilterListState.Data ?: return
                // Clears every other shown item so only the tapped one looks selected.
                state.data.forEach { it.selected = it.id == filter.id }
            }
        } else {
            _selected.value = updateListOnToggle(_selected.value, filter)
            list = updateListOnToggle(list, filter)
        }
    }

    private fun updateListOnToggle(items: List<FilterValue>, filter: FilterValue): List<FilterValue> {
        // Single mode keeps just the tapped item, whatever its flag.
        if (selectionType == SelectionType.SINGLE) return listOf(filter)
        val finalList = items.filter { it.id != filter.id }
        // The item is removed by id, re-added only if now selected, and unselected entries are
        // dropped: [A, B] with B unselected gives [A].
        return if (filter.selected) (finalList + filter).filter { it.selected }
        else (finalList).filter { it.selected }
    }

    private fun updateSelectedAndTemporarySelected(newItems: List<FilterValue>) {
        _selected.value = update(_selected.value, newItems)
        _temporarySelected.value = update(_temporarySelected.value, newItems)
        list = update(list, newItems)
    }

    /**
     * Each held item whose id is in the new page is swapped for a copy of the fresh item that
     * keeps the old selected flag; unmatched items stay as they are.
     */
    private fun update(items: List<FilterValue>, newItems: List<FilterValue>): List<FilterValue> {
        return items.map { new ->
            newItems.firstOrNull { it.id == new.id }?.copy()?.also {
                it.selected = new.selected
            } ?: new
        }
    }

    override fun onApply() {
        if (!opened) return
        // Copies, so later changes to pending items do not reach the committed selection.
        _selected.value = _temporarySelected.value.map { it.copy() }
        list = _selected.value.map { it.copy() }
    }

    override fun onReset() {
        // Both reset paths do nothing in single mode; this one acts only when not opened and also
        // clears the flags on the shown items.
        if (selectionType == SelectionType.SINGLE) return
        if (opened) return
        resetAllSelected()
        val state = _listState.value as? RemoteFilterListState.Data ?: return
        state.data.forEach { it.reset() }
        // Sets a new Data instance so the flow emits even though the items were changed in place.
        _listState.value = state.copy(data = state.data)
    }

    private fun resetAllSelected() {
        _selected.value = emptyList()
        _temporarySelected.value = emptyList()
        list = emptyList()
    }

    override fun onResetFromFilter() {
        if (selectionType == SelectionType.SINGLE) return
        if (!opened) return
        val state = _listState.value as? RemoteFilterListState.Data ?: return
        // Only the pending selection is cleared, so the committed one stays until onApply.
        _temporarySelected.value = emptyList()
        state.data.forEach { it.reset() }
        _listState.value = state.copy(data = state.data)
    }

    fun onSearch(query: String) {
        val searchType = searchType ?: return
        // Repeating the current query starts no new search or reload.
        if (textField.value == query) return
        searchType.searchQueryHolder.setQuery(query)
        when (searchType) {
            is FilterSearchType.Local -> {
                updateListWithLocalSearch()
                _scrollToTop.value = true
            }

            is FilterSearchType.Remote -> {
                // A newer query cancels the pending reload, so only the last query typed within
                // 500 ms is loaded.
                searchJob?.cancel()
                searchJob = null
                searchJob = scope.launch {
                    val delayMillis = if (query.isEmpty()) {
                        // Load immediately when the query is reset to empty.
                        0L
                    } else {
                        // Debounce during active search typing.
                        500L
                    }
                    if (delayMillis > 0) delay(delayMillis)
                    loader.loadInitially()
                }
            }
        }
    }

    private fun updateListWithLocalSearch() {
        // An empty source is reported as an initially empty list whatever the query.
        if (loader.listState.value is ListState.Empty) {
            _listState.value = emptyState()
            _initiallyEmpty.value = true
            return
        }
        // Total and first-page flag come from the loader's current state, and the items from
        // fetchedList.
        val state = loader.listState.value.toRemoteFilterListState() as? RemoteFilterListState.Data ?: return
        val searchType = searchType as? FilterSearchType.Local ?: return
        val query = searchType.searchQueryHolder?.query?.value ?: return
        if (query.isEmpty()) {
            _listState.value = state.copy(data = fetchedList)
            return
        }
        // Matching ignores case and looks for the query anywhere in the name, so "ap" matches
        // "Apple" and "Grape".
        val data = fetchedList.contains(query)
        if (data.isEmpty()) {
            _listState.value = emptyState()
        } else _listState.value = state.copy(
            data = data,
            total = data.size
        )
    }

    private fun List<FilterValue>.contains(query: String): List<FilterValue> {
        return filter { it.name.lowercase().contains(query.lowercase()) }
    }

    fun onRefresh() {
        scope.launch { loader.refresh() }
    }

    suspend fun onRefreshIOS() {
        scope.async { loader.refresh() }.await()
    }

    fun onRetry() {
        scope.launch { loader.retry() }
    }

    private fun ListState<FilterValue>.toRemoteFilterListState() = when (this) {
        is ListState.Data -> RemoteFilterListState.Data(
            data = data,
            total = total,
            isFirstPage = isFirstPage
        )

        is ListState.Error -> RemoteFilterListState.Error(
            title = when (val reason = reason) {
                is Reason.Error -> "Unable to load data, try again!"
                is Reason.InsufficientPermissions -> reason.message
            }
        )

        is ListState.Empty -> emptyState()
        is ListState.Loading -> RemoteFilterListState.Loading
    }

    /**
     * The title tells apart an empty source from a search with no matches.
     */
    private fun emptyState() = RemoteFilterListState.Empty(
        title = if (isInitiallyEmpty()) "No items found" else "No results found",
        initiallyEmpty = isInitiallyEmpty()
    )

    private fun isInitiallyEmpty(): Boolean {
        // True when there is no search type, no query holder, a null query or an empty query,
        // since a null compared with false is not false.
        return searchType?.searchQueryHolder?.query?.value?.isEmpty() != false
    }

}
