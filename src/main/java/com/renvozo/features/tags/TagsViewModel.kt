/*
 * Drives a searchable, paginated tag list with multi-select removal. A paginator fetches pages
 * through getTags using requestQuery. Collectors started in init turn its list state into
 * TagsListState and reuse existing TagModel objects, so selection survives reloads; the same
 * collectors keep the count, empty and scroll flags in step. Selection lives on each TagModel's
 * own state, and mode, allSelected and the back-handler flag are recomputed from it after every
 * change. Dialogs and navigation go through delegate, and removals run concurrently before the
 * list reloads from its first page.
 */
package com.renvozo.features.tags

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.tags.state.TagsListState
import com.renvozo.features.tags.usecase.GetSingleTag
import com.renvozo.features.tags.usecase.GetTags
import com.renvozo.features.tags.usecase.RemoveTag
import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.features.common.domain.model.TrimmedValue
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TagsViewModel(
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    private val removeTag: RemoveTag,
    private val getTags: GetTags,
    private val getSingleTag: GetSingleTag,
    private val delegate: TagsDelegate
) : ViewModel() {

    /**
     * Holds the pending debounced search so that a newer query can cancel it before it reaches the
     * paginator.
     */
    private var searchJob: Job? = null
    /**
     * Query actually sent to getTags; it trails _searchField by the debounce delay, and whether it
     * is empty decides the empty-state wording.
     */
    private var requestQuery = ""
    /**
     * The lambda reads requestQuery at call time, so assigning it before loadInitially makes the
     * next page requests use the new filter.
     */
    private val paginator = DefaultPaginator<Tag>(30, 30) { offset, size ->
        getTags(
            offset = offset.value,
            size = size.value,
            query = requestQuery,
        )
    }

    val popUp: StateFlow<PopUp?> get() = popUpController.popUp
    val paginatorState: StateFlow<PaginatorState> get() = paginator.state
    val endReached: StateFlow<Boolean> get() = paginator.endReached
    val refreshState: StateFlow<RefreshState> get() = paginator.refreshState

    /**
     * List while nothing is selected; Selection carries the number of selected tags once
     * updateSelectionStates fills it in.
     */
    private val _mode = MutableStateFlow<TagsListMode>(TagsListMode.List)
    val mode = _mode.asStateFlow()

    private val _selectionBackHandlerEnabled = MutableStateFlow(false)
    val selectionBackHandlerEnabled = _selectionBackHandlerEnabled.asStateFlow()

    private val _allSelected = MutableStateFlow(false)
    val allSelected = _allSelected.asStateFlow()

    private val _listState = MutableStateFlow<TagsListState>(TagsListState.Loading)
    val listState = _listState.asStateFlow()

    /**
     * Raised when a fresh first page arrives and stays true until the UI calls onScrollToTopDone.
     */
    private val _scrollToTop = MutableStateFlow(false)
    val scrollToTop: StateFlow<Boolean> get() = _scrollToTop.asStateFlow()

    /**
     * Null means the total is unknown, as after an error; an empty result sets 0.
     */
    private val _tagsCountState = MutableStateFlow<Int?>(null)
    val tagsCountState: StateFlow<Int?> get() = _tagsCountState.asStateFlow()

    private val _searchField = MutableStateFlow("")
    val searchField: StateFlow<String> get() = _searchField.asStateFlow()

    /**
     * True only when the list is empty and no search query was applied.
     */
    private val _initiallyEmpty = MutableStateFlow(false)
    val initiallyEmpty = _initiallyEmpty.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    init {
        scope.launch {
            paginator.loadInitially()
        }

        scope.launch {
            paginator.listState.collect { state ->
                _listState.value = state.toTagsListState()
                // The back handler depends on both list state and mode, so it is recomputed here
                // as well as in the mode collector.
                updateSelectionBackHandler()

                when (state) {
                    is ListState.Data -> {
                        _tagsCountState.value = state.total
                        _initiallyEmpty.value = false
                        // Only a first page that came from a FETCH update scrolls to the top;
                        // other update types keep the scroll position.
                        _scrollToTop.value =
                            state.isFirstPage && state.updateType == ListState.UpdateType.FETCH

                        // New or updated items can change allSelected and the selected count, so
                        // both are recomputed after each data update.
                        updateSelectionStates()

                        // A new first page clears any selection; onUnselectAll returns at once
                        // when not in selection mode.
                        if (state.isFirstPage) onUnselectAll()
                    }
                    is ListState.Empty -> {
                        _tagsCountState.value = 0
                        // A search that returns nothing is not treated as initially empty.
                        _initiallyEmpty.value = isNotSearched()
                    }
                    is ListState.Error -> {
                        _tagsCountState.value = null
                    }
                    else -> {}
                }
            }
        }
        scope.launch {
            paginator.refreshState.collect { state ->
                if (state is RefreshState.Error)
                    // Refresh failures surface as a pop-up, while load failures appear as
                    // TagsListState.Error through the list state.
                    showErrorPopUp(message = "Unable to load tags, try again.")
            }
        }
        scope.launch {
            _mode.collect {
                updateSelectionBackHandler()
            }
        }
    }

    fun onSearch(query: String) {
        // Ignores a repeated query so that an identical search does not restart the load.
        if (_searchField.value == query) return
        _searchField.value = query
        // Cancelling the previous job means only the latest query is applied; typing "a" then "ab"
        // within 500 ms cancels the "a" job before it changes requestQuery.
        searchJob?.cancel()
        searchJob = null
        searchJob = scope.launch {
            // Clearing the search reloads immediately with no debounce.
            if (query.isNotEmpty()) delay(500)
            requestQuery = query
            paginator.loadInitially()
        }
    }

    fun onRetry() {
        scope.launch { paginator.retry() }
    }

    fun onRefresh() {
        scope.launch { paginator.refresh() }
    }

    /**
     * Suspends until the refresh completes, so the caller can await it.
     */
    suspend fun onRefreshIOS() {
        scope.async { paginator.refresh() }.await()
    }

    fun onLoadNextPage() {
        scope.launch { paginator.loadNextItems() }
    }

    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    fun onToggle(tag: TagModel) {
        // Toggles are ignored during a refresh.
        if (refreshState.value is RefreshState.Refreshing) return
        val data = _listState.value as? TagsListState.Data ?: return
        // Toggling changes the TagModel in place; mode is then derived from the whole list.
        tag.toggle()
        // Selection starts without a count; updateSelectionStates fills in the real number below.
        _mode.value = if (data.data.anySelected()) {
            TagsListMode.Selection()
        } else {
            TagsListMode.List
        }
        updateSelectionStates()
    }

    fun selectionBackHandler() {
        if (_mode.value !is TagsListMode.Selection || _listState.value !is TagsListState.Data) return
        onUnselectAll()
    }

    fun onUnselectAll() {
        if (_mode.value !is TagsListMode.Selection) return
        val data = _listState.value as? TagsListState.Data ?: return
        // Only selected items are toggled, because toggle flips the current value.
        data.data.forEach { item ->
            if (item.state.value.selected) {
                item.toggle()
            }
        }
        _mode.value = TagsListMode.List
        updateSelectionStates()
    }

    fun onToggleAll() {
        if (_mode.value !is TagsListMode.Selection) return
        val data = _listState.value as? TagsListState.Data ?: return
        // If every tag is selected, all are cleared and the screen leaves selection mode;
        // otherwise only the unselected ones are toggled, so 2 selected out of 5 leads to 3
        // toggles and 5 selected.
        if (data.data.allSelected()) {
            data.data.forEach { item ->
                item.toggle()
            }
            _mode.value = TagsListMode.List
        } else {
            data.data.forEach { item ->
                if (!item.state.value.selected) {
                    item.toggle()
                }
            }
        }
        updateSelectionStates()
    }

    private fun List<TagModel>.anySelected() = any { it.state.value.selected }

    private fun List<TagModel>.allSelected() = all { it.state.value.selected }

    private fun List<TagModel>.selectedCount() = count { it.state.value.selected }

    /**
     * allSelected is updated in any mode, but the count is written only in selection mode, so List
     * mode is never replaced by Selection here.
     */
    private fun updateSelectionStates() {
        val data = _listState.value as? TagsListState.Data ?: return
        _allSelected.value = data.data.allSelected()
        if (_mode.value !is TagsListMode.Selection) return
        _mode.value = TagsListMode.Selection(count = data.data.selectedCount())
    }

    private fun updateSelectionBackHandler() {
        _selectionBackHandlerEnabled.value =
            _mode.value is TagsListMode.Selection && _listState.value is TagsListState.Data
    }

    fun onRemoveSelected() {
        val data = _listState.value as? TagsListState.Data ?: return
        val selectedTags = data.data.filter { it.state.value.selected }
        // The delegate receives the selected tags and calls back with the tags confirmed for
        // removal, which are matched by id against the list as it is at callback time.
        delegate.onRemoveSelected(selectedTags = selectedTags, onConfirm = { tags ->
            val data = _listState.value as? TagsListState.Data ?: return@onRemoveSelected
            val toDelete = data.data.filter {
                tags.any { tag -> tag.id == it.id }
            }
            val toReset = data.data.filter {
                // Tags that were selected but not confirmed are deselected instead of removed.
                tags.none { tag -> tag.id == it.id } && it.state.value.selected
            }
            toReset.forEach { it.toggle() }
            updateSelectionStates()
            removeSelectedTags(tags = toDelete)
        })
    }

    /**
     * Runs all removals concurrently with the loading flag raised, then reports a single outcome.
     */
    private fun removeSelectedTags(tags: List<TagModel>) = scope.launch {
        _isLoading.value = true
        val result = tags.map { tag ->
            async {
                val result = removeTag(tag.id)
                // A successful removal also drops the matching item from the paginator's current
                // data before the final reload.
                if (result is RemoveTag.Response.Success) {
                    paginator.listState.value.let { state ->
                        if (state is ListState.Data) {
                            state.data.find { it.id == tag.id }?.let {
                                paginator.onItemRemoved(item = it)
                            }
                        }
                    }
                }
                result
            }
        }.awaitAll()
        _isLoading.value = false

        // A permissions response takes precedence: the first one's message is shown and any other
        // outcomes are not reported.
        result.filterIsInstance<RemoveTag.Response.InsufficientPermissions>().firstOrNull()?.let {
            showErrorPopUp(message = it.message)
            return@launch
        }

        // Any generic error yields one combined message, and the list is not reloaded on this
        // path.
        if (result.any { it is RemoveTag.Response.Error }) {
            showErrorPopUp(message = "Unable to remove some of the selected tags!")
            return@launch
        }

        showSuccessPopUp(message = "Tag(-s) removed successfully!")

        // The list reloads from the first page only when every removal succeeded.
        scope.launch { paginator.loadInitially() }
    }

    fun onNewTag() {
        // A created tag triggers a full reload so that it appears in the sorted page data.
        delegate.onNewTag(onTagCreated = {
            showSuccessPopUp(message = "Tag created successfully!")
            scope.launch { paginator.loadInitially() }
        })
    }

    fun onTaggedDevices(tag: TagModel) {
        delegate.onTaggedDevices(tag = tag)
    }

    fun onEditDescription(tag: TagModel) {
        // After an edit, the tag is fetched again and the paginator's copy is replaced.
        delegate.onEditTagDescription(tag = tag, onUpdated = {
            fetchAndUpdateTag(tag)
            showSuccessPopUp(message = "Updated successfully!")
        })
    }

    fun onClick(tag: TagModel) {
        // In List mode a tap opens details; in selection mode the tap toggles the tag instead.
        if (_mode.value == TagsListMode.List) {
            delegate.onTagDetails(
                tag = tag,
                onEditDescription = { onEditDescription(tag) },
                onTaggedDevices = { onTaggedDevices(tag) },
                onMetrics = { delegate.onTaggedDevicesMetrics(tag = tag) },
                onRemove = {
                    alert.show(Alert {
                        title = "Are you sure to remove tag?"
                        buttons = listOf(
                            Alert.Button.Cancel(),
                            Alert.Button {
                                title = "Remove"
                                event = Alert.Button.Event.DESTRUCTIVE
                                // Removing from the details screen goes straight to
                                // removeSelectedTags after this alert, without the delegate's
                                // multi-select confirmation.
                                onClick = { removeSelectedTags(listOf(tag)) }
                            }
                        )
                    })
                }
            )
        } else {
            onToggle(tag)
        }
    }

    fun onOpenDrawer() {
        delegate.onOpenDrawer()
    }

    /**
     * Each Tag in the data reuses the matching TagModel from the current list when there is one,
     * so selection and object identity survive reloads.
     */
    private fun ListState<Tag>.toTagsListState() =
        when (this) {
            is ListState.Loading -> TagsListState.Loading
            is ListState.Error -> reason.toTagsListState()
            is ListState.Empty -> createEmptyState()
            is ListState.Data -> TagsListState.Data(
                data = data.map { tag ->
                    lookForAndUpdate(_listState.value, tag) ?: TagModel(
                        id = tag.id,
                        title = tag.title,
                        createdAt = tag.createdAt,
                        companyId = tag.companyId,
                        companyName = tag.companyName,
                        description = TrimmedValue(value = tag.description),
                        deviceCount = tag.deviceCount
                    )
                },
                total = total,
                isFirstPage = isFirstPage,
            )
        }

    /**
     * Permission errors show the server-provided message; any other error shows a fixed retry
     * text.
     */
    private fun Reason.toTagsListState(): TagsListState {
        val message = when (this) {
            is Reason.Error -> "Unable to load tags, try again"
            is Reason.InsufficientPermissions -> message
        }
        return TagsListState.Error(title = message)
    }

    private fun isNotSearched() = requestQuery.isEmpty()

    /**
     * Wording depends on requestQuery, not the visible search field, so it matches the query that
     * produced the empty result.
     */
    private fun createEmptyState(): TagsListState {
        val isNotSearched = isNotSearched()
        val title = if (isNotSearched) "You do not have any tags" else "No tags found"
        val buttonTitle = if (isNotSearched) "Feel free to add tag by tapping the button below" else null
        return TagsListState.Empty(
            title = title,
            message = buttonTitle,
            initiallyEmpty = isNotSearched,
        )
    }

    /**
     * Returns null when the current state holds no data or no item has this id; otherwise updates
     * the existing model's fields in place and returns it.
     */
    private fun lookForAndUpdate(state: TagsListState, tag: Tag): TagModel? {
        val data = (state as? TagsListState.Data)?.data ?: return null
        val item = data.find { it.id == tag.id }
        return item?.apply {
            setTitle(value = tag.title)
            setCompanyName(value = tag.companyName)
            setDescription(value = TrimmedValue(value = tag.description))
            setDeviceCount(value = tag.deviceCount)
        }
    }

    private fun fetchAndUpdateTag(tag: TagModel) {
        scope.launch {
            // A failed single-tag fetch is ignored, and the list keeps its previous values.
            when (val result = getSingleTag(id = tag.id)) {
                is GetSingleTag.Result.Success -> result.tag
                else -> null
            }?.let { paginator.onItemUpdated(item = it) }
        }
    }

    /**
     * The pop-up dismisses itself through the controller when the user dismisses it.
     */
    private fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(PopUp {
                this.type = PopUp.Type.ERROR
                this.message = message
                this.onDismiss = {
                    popUpController.dismiss()
                }
            })
        }
    }

    private fun showSuccessPopUp(message: String) {
        scope.launch {
            popUpController.show(PopUp {
                this.type = PopUp.Type.SUCCESS
                this.message = message
                this.onDismiss = {
                    popUpController.dismiss()
                }
            })
        }
    }
}
