/*
 * Drives a paged, searchable and filterable file list with a multi-select removal mode. A
 * DefaultPaginator loads pages through getFiles with the current query, and coroutines started in
 * init collect its list and refresh states into FilesListState, scroll-to-top and initially-empty
 * flags. Applied filters arrive through the Observer callback while the screen is shown, and a
 * filter change may trigger a refresh. Selection lives in each FileModel's selected flag: toggles
 * change the files, updateSelectionStates derives mode and allSelected from them, and mode changes
 * push selection modes back onto every file. Navigation, details and removal confirmation go
 * through Delegate, and outcomes are reported with pop-ups and alerts.
 */
package com.renvozo.features.files.list

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.files.File
import com.renvozo.features.files.FileModel
import com.renvozo.features.files.core.usecase.DeleteFile
import com.renvozo.features.files.core.usecase.GetSingleFile
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.libraries.pagination.Paginator
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.features.common.domain.usecase.file.DownloadFile
import com.renvozo.utils.observer.Observable
import com.renvozo.utils.observer.Observer
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implements Observer<AppliedFilters> so it can register itself with appliedFiltersObservable
 * while the screen is visible.
 */
class FilesViewModel(
    private val getFiles: GetFiles,
    private val getSingleFile: GetSingleFile,
    private val resetFilters: ResetFilters,
    private val unselectFilter: UnselectFilter,
    internal val deleteFile: DeleteFile,
    private val downloadFile: DownloadFile,
    private val appliedFiltersObservable: Observable<AppliedFilters>,
    private val delegate: Delegate,
    internal val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
) : ViewModel(), Observer<AppliedFilters> {

    /**
     * Callbacks implemented by the host; the lambdas passed in are how the view model learns what
     * happened on the screens the host opens.
     */
    interface Delegate {
        fun onOpenDrawer()
        /**
         * onCreated makes the view model show a success pop-up and refresh the list.
         */
        fun onNewFile(onCreated: () -> Unit)
        fun onDetails(
            file: FileModel,
            onDescriptionUpdated: (description: String) -> Unit,
            onDownload: () -> Unit,
            onRemove: () -> Unit
        )

        fun onFilter()
        /**
         * onConfirm receives the list the user confirmed, which the view model matches by id
         * against the list current at that moment.
         */
        fun onRemoveSelected(selectedFiles: List<FileModel>, onConfirm: (List<FileModel>) -> Unit)
    }

    /**
     * Holds the in-flight search refresh so that a newer query cancels it.
     */
    private var searchJob: Job? = null

    /**
     * Read by the paginator's loader on every page fetch, so it must be set before refresh is
     * called; isNotFilteredNorSearched also reads it.
     */
    internal var requestQuery: String = ""

    /**
     * The loader unwraps the offset and size values and passes the query current at fetch time, so
     * later pages keep the search that started the refresh.
     */
    internal val paginator: Paginator<File> = DefaultPaginator(30, 30) { offset, size ->
        getFiles(offset.value, size.value, requestQuery)
    }

    /**
     * Starts as Loading and is written from the list-state collector launched in init; selection
     * code only acts when it holds Data.
     */
    internal val _listState: MutableStateFlow<FilesListState> = MutableStateFlow(value = FilesListState.Loading)
    val listState: StateFlow<FilesListState> = _listState.asStateFlow()
    val endReached: StateFlow<Boolean> = paginator.endReached

    /**
     * Set true when a refresh starts; the view clears it through onScrollToTopDone once it has
     * scrolled.
     */
    internal val _scrollToTop: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    internal val _filesCountState: MutableStateFlow<Int?> = MutableStateFlow(value = null)

    internal val _initiallyEmpty: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val initiallyEmpty: StateFlow<Boolean> = _initiallyEmpty.asStateFlow()

    private val _searchField: MutableStateFlow<String> = MutableStateFlow(value = "")
    private val _appliedFiltersState: MutableStateFlow<AppliedFiltersState> =
        MutableStateFlow(value = AppliedFiltersState.None)

    /**
     * List when nothing is selected, Selection with the selected count otherwise; recomputed by
     * updateSelectionStates.
     */
    private val _mode: MutableStateFlow<FilesListMode> = MutableStateFlow(value = FilesListMode.List)
    val mode: StateFlow<FilesListMode> = _mode.asStateFlow()

    private val _selectionBackHandlerEnabled: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val selectionBackHandlerEnabled: StateFlow<Boolean> = _selectionBackHandlerEnabled.asStateFlow()

    private val _allSelected: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val allSelected: StateFlow<Boolean> = _allSelected.asStateFlow()

    /**
     * True while removeSelectedFiles waits for its deletions; an init collector maps it onto each
     * file's selection mode.
     */
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    val refreshState: StateFlow<RefreshState> get() = paginator.refreshState

    val paginatorState: StateFlow<PaginatorState> get() = paginator.state

    val scrollToTop: StateFlow<Boolean> get() = _scrollToTop.asStateFlow()

    val filesCountState: StateFlow<Int?> get() = _filesCountState.asStateFlow()

    val popUp: StateFlow<PopUp?> get() = popUpController.popUp

    val searchField: StateFlow<String> get() = _searchField.asStateFlow()

    val appliedFiltersState: StateFlow<AppliedFiltersState> get() = _appliedFiltersState.asStateFlow()

    /**
     * Both branches set the applied-filters state before onUpdate may refresh, so the Empty text
     * built by toFilesListState sees the new filters; no refresh happens unless updateRequired is
     * set.
     */
    override fun update(value: AppliedFilters) {
        val filters: List<FilterValue> = value.filters

        if (filters.isEmpty()) {
            onUpdate(value.updateRequired) {
                _appliedFiltersState.value = AppliedFiltersState.None
            }

            return
        }

        onUpdate(value.updateRequired) {
            _appliedFiltersState.value = AppliedFiltersState.Content(
                list = filters
            )
        }
    }

    /**
     * Filter updates are received only between onAppear and onDisappear.
     */
    override fun onAppear() {
        super.onAppear()

        appliedFiltersObservable.add(this)
    }

    override fun onDisappear() {
        super.onDisappear()

        appliedFiltersObservable.remove(this)
    }

    /**
     * Launches six coroutines in scope: the initial load, collectors for list and refresh state,
     * and collectors that keep files in step with mode and loading.
     */
    init {
        scope.launch {
            paginator.loadInitially()
        }

        scope.launch {
            paginator.listState.collect(ListStateCollector(this@FilesViewModel))
        }

        scope.launch {
            // Refreshing requests a scroll to top, Idle records whether the loaded list came back
            // empty, and Error counts as initially empty.
            paginator.refreshState.collect { state: RefreshState -> when (state) {
                is RefreshState.Refreshing -> _scrollToTop.value = true
                is RefreshState.Idle -> _initiallyEmpty.value = paginator.listState.value is ListState.Empty
                is RefreshState.Error -> _initiallyEmpty.value = true
            } }
        }

        scope.launch {
            paginator.refreshState.collect(ErrorStateCollector(this@FilesViewModel))
        }

        scope.launch {
            // Each mode change first recomputes the back handler; the file updates below are
            // skipped unless the list holds Data.
            _mode.collect { mode: FilesListMode ->
                updateSelectionBackHandler()

                val data: FilesListState.Data = _listState.value as? FilesListState.Data ?: return@collect

                // Leaving selection clears every file still selected, so no stale check marks
                // remain in list mode.
                if (mode is FilesListMode.List) {
                    data.data.forEach { file: FileModel ->
                        if (file.state.value.selected) {
                            file.toggle()
                        }
                    }

                    return@collect
                }

                // Entering selection switches files that show no selection control to Selection,
                // leaving files already in Selection or Loading as they are.
                data.data.forEach { file: FileModel ->
                    if (file.state.value.selectionMode == SelectionMode.None) {
                        file.setSelectionMode(
                            selectionMode = SelectionMode.Selection
                        )
                    }
                }
            }
        }

        scope.launch {
            // While deletions run every file is put in Loading, and afterwards back in Selection;
            // the initial false value does nothing because the list starts as Loading.
            _isLoading.collect { isLoading: Boolean ->
                val data: FilesListState.Data = _listState.value as? FilesListState.Data ?: return@collect

                data.data.forEach { file: FileModel ->
                    file.setSelectionMode(
                        selectionMode = if (isLoading) SelectionMode.Loading else SelectionMode.Selection
                    )
                }
            }
        }
    }

    /**
     * The action runs synchronously before the refresh is launched, so state is already updated
     * when the reload starts.
     */
    private val onUpdate: (updateRequired: Boolean, action: () -> Unit) -> Unit = { updateRequired, action ->
        action()

        if (updateRequired) {
            scope.launch {
                paginator.refresh()
            }
        }
    }

    fun onOpenDrawer() {
        delegate.onOpenDrawer()
    }

    fun onAddNewFile() {
        val onFileUploaded: () -> Unit = {
            showSuccessPopUp(
                message = "File uploaded successfully!"
            )

            scope.launch { paginator.refresh() }
        }

        delegate.onNewFile(
            onCreated = onFileUploaded
        )
    }

    /**
     * In list mode a tap opens details with callbacks for edit, download and removal; in selection
     * mode it toggles the file instead.
     */
    fun onClick(file: FileModel) {
        if (_mode.value is FilesListMode.List) {
            delegate.onDetails(
                file = file,
                onDescriptionUpdated = {
                    fetchAndUpdateFile(file = file)

                    showSuccessPopUp(
                        message = "Updated successfully!"
                    )
                },
                onDownload = {
                    downloadFile(id = file.id, name = file.state.value.name)
                },
                onRemove = {
                    alert.show(
                        alert = Alert(RemoveFileAlert(viewModel = this, file = file))
                    )
                }
            )

            return
        }

        onToggleFile(file = file)
    }

    /**
     * Repeating the same query does nothing. For example, typing "ab" right after "a" cancels the
     * "a" job, so an older search cannot refresh after a newer one; the query is stored inside the
     * job, just before its refresh.
     */
    fun onSearch(query: String) {
        if (_searchField.value == query) {
            return
        }

        _searchField.value = query
        searchJob?.cancel()
        searchJob = null

        searchJob = scope.launch {
            requestQuery = query

            paginator.refresh()
        }
    }

    fun onRetry() {
        scope.launch { paginator.retry() }
    }

    fun onRefresh() {
        scope.launch { paginator.refresh() }
    }

    /**
     * Unlike onRefresh, suspends until the refresh finishes, for callers that must await it.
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

    fun onFilter() {
        delegate.onFilter()
    }

    fun onResetFilters() {
        resetFilters()
    }

    fun onUnselectFilter(filter: FilterValue) {
        unselectFilter(filter = filter)
    }

    /**
     * Unselecting everything lets updateSelectionStates return the mode to List.
     */
    fun selectionBackHandler() {
        if (_mode.value !is FilesListMode.Selection) {
            return
        }

        if (_listState.value !is FilesListState.Data) {
            return
        }

        onUnselectAll()
    }

    internal fun updateSelectionBackHandler() {
        _selectionBackHandlerEnabled.update {
            _mode.value is FilesListMode.Selection && _listState.value is FilesListState.Data
        }
    }

    /**
     * Toggles are ignored while refreshing and unless the list holds Data.
     */
    fun onToggleFile(file: FileModel) {
        if (refreshState.value is RefreshState.Refreshing) {
            return
        }

        if (_listState.value !is FilesListState.Data) {
            return
        }

        file.toggle()

        updateSelectionStates()
    }

    /**
     * With 3 files and 2 selected, only the third is toggled, selecting all; with all 3 selected
     * each is toggled off, which clears the selection and returns the mode to List.
     */
    fun onToggleAll() {
        if (_mode.value !is FilesListMode.Selection) {
            return
        }

        val data: FilesListState.Data = _listState.value as? FilesListState.Data ?: return
        val selectAll: Boolean = !data.data.allSelected()

        if (selectAll) {
            data.data.forEach { file: FileModel ->
                if (file.state.value.selected.not()) {
                    file.toggle()
                }
            }
        } else {
            data.data.forEach { file: FileModel ->
                file.toggle()
            }
        }

        updateSelectionStates()
    }

    fun onUnselectAll() {
        if (_mode.value !is FilesListMode.Selection) {
            return
        }

        val data: FilesListState.Data = _listState.value as? FilesListState.Data ?: return

        data.data.forEach { file: FileModel ->
            if (file.state.value.selected) {
                file.toggle()
            }
        }

        updateSelectionStates()
    }

    /**
     * Derives mode and allSelected from the files. With 5 files and 2 selected, mode becomes
     * Selection(count = 2) and allSelected false.
     */
    internal fun updateSelectionStates() {
        val data: FilesListState.Data = _listState.value as? FilesListState.Data ?: return

        _mode.update {
            if (data.data.anySelected()) {
                FilesListMode.Selection(
                    count = data.data.selectedCount()
                )
            } else {
                FilesListMode.List
            }
        }

        _allSelected.update {
            data.data.allSelected()
        }
    }

    /**
     * The selection is a snapshot taken now; the confirmation re-reads the list because it may
     * have changed or been refreshed meanwhile.
     */
    fun onRemoveSelected() {
        val data: FilesListState.Data = _listState.value as? FilesListState.Data ?: return
        val selected: List<FileModel> = data.data.filter { file: FileModel -> file.state.value.selected }

        delegate.onRemoveSelected(
            selectedFiles = selected,
            onConfirm = confirm@{ selectedFiles: List<FileModel> ->
                val current: FilesListState.Data = _listState.value as? FilesListState.Data ?: return@confirm
                // Matching is by id, so confirmed files no longer in the current list are not
                // removed.
                val toRemove: List<FileModel> = current.data.filter { file: FileModel ->
                    selectedFiles.any { selectedFile: FileModel -> selectedFile.id == file.id }
                }

                // Files selected after the confirmation was requested are deselected rather than removed
                current.data.filter { file: FileModel ->
                    selectedFiles.none { selectedFile: FileModel -> selectedFile.id == file.id } && file.state.value.selected
                }.forEach { file: FileModel ->
                    file.toggle()
                }

                // Recomputed before deletion starts, so mode and count reflect only the files
                // still selected.
                updateSelectionStates()

                removeSelectedFiles(files = toRemove)
            }
        )
    }

    /**
     * Deletions run concurrently and loading ends only after all return. Insufficient permissions
     * wins over other errors and shows the first such message; only a full success refreshes the
     * list. An empty list gives no responses and so takes the success branch.
     */
    internal fun removeSelectedFiles(files: List<FileModel>) = scope.launch {
        _isLoading.value = true

        files.map { file: FileModel -> async { deleteFile(id = file.id) } }.awaitAll().also {
            _isLoading.value = false
        }.let { responses: List<DeleteFile.Response> -> when {
            responses.any { response: DeleteFile.Response -> response is DeleteFile.Response.InsufficientPermissions } -> {
                showErrorPopUp(
                    message = responses.filterIsInstance<DeleteFile.Response.InsufficientPermissions>().first().message
                )
            }
            responses.any { response: DeleteFile.Response -> response is DeleteFile.Response.Error } -> {
                showErrorPopUp(
                    message = "Unable to remove some of the selected files!"
                )
            }
            else -> {
                showSuccessPopUp(
                    message = "File(s) removed successfully!"
                )

                scope.launch {
                    paginator.refresh()
                }
            }
        } }
    }

    /**
     * Shown from a coroutine in scope, so callers need not suspend.
     */
    internal fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(
                popUp = PopUp(ErrorPopUpConfig(viewModel = this@FilesViewModel, message = message))
            )
        }
    }

    private fun showSuccessPopUp(message: String) {
        scope.launch {
            popUpController.show(
                popUp = PopUp(SuccessPopUpConfig(viewModel = this@FilesViewModel, message = message))
            )
        }
    }

    /**
     * A non-success result is dropped without feedback; a fetched file goes to the paginator as an
     * updated item.
     */
    private fun fetchAndUpdateFile(file: FileModel) {
        scope.launch {
            val result: GetSingleFile.Result = getSingleFile(
                id = file.id
            )

            val value: File = (result as? GetSingleFile.Result.Success)?.file
                ?: return@launch

            paginator.onItemUpdated(item = value)
        }
    }

    /**
     * Reuses the existing model with the same id, updating company and description in place, so
     * the object and any selection it holds carry over to the new list.
     */
    private fun lookForAndUpdate(list: FilesListState, file: File): FileModel? {
        val data: FilesListState.Data = list as? FilesListState.Data ?: return null
        val found: FileModel? = data.data.find { item: FileModel -> item.id == file.id }

        found?.also {
            it.setCompany(value = file.company)
            it.setDescription(description = FileModel.Description(value = file.description))
        }

        return found
    }

    /**
     * Data is rebuilt from the current list so existing models are kept; each reason in Error gets
     * its own title.
     */
    internal fun ListState<File>.toFilesListState(): FilesListState = when (this) {
        is ListState.Data -> FilesListState.Data(
            data = data.map { file: File ->
                lookForAndUpdate(
                    list = _listState.value,
                    file = file
                ) ?: FileModel(
                    id = file.id,
                    name = file.name,
                    description = FileModel.Description(value = file.description),
                    type = file.type,
                    productCode = file.productCode,
                    size = file.size,
                    companyId = file.companyId,
                    company = file.company,
                    createdAt = file.createdAt,
                )
            },
            total = total,
            isFirstPage = isFirstPage
        )
        is ListState.Error -> FilesListState.Error(
            title = when (reason) {
                is Reason.Error -> "Unable to load files, try again"
                is Reason.InsufficientPermissions -> (reason as Reason.InsufficientPermissions).message
            }
        )
        is ListState.Empty -> {
            // Searching "x" with no filters gives "No files found", no message and initiallyEmpty
            // false; with no query and no filters the add-file prompt is shown instead.
            val notFilteredNorSearched: Boolean = isNotFilteredNorSearched()

            FilesListState.Empty(
                title = if (notFilteredNorSearched) "You do not have any files" else "No files found",
                message = if (notFilteredNorSearched) "Feel free to add file by tapping the button below" else null,
                initiallyEmpty = notFilteredNorSearched
            )
        }
        is ListState.Loading -> FilesListState.Loading
    }

    /**
     * True only when there is no applied filter and the query is the empty string.
     */
    internal fun isNotFilteredNorSearched(): Boolean = _appliedFiltersState.value == AppliedFiltersState.None && requestQuery.isEmpty()
}

/**
 * On an empty list this is false.
 */
internal fun List<FileModel>.anySelected() = any { it.state.value.selected }

/**
 * Kotlin's all returns true on an empty list, so an empty Data list counts as all selected.
 */
internal fun List<FileModel>.allSelected() = all { it.state.value.selected }

/**
 * Gives the count shown in Selection mode; zero on an empty list.
 */
internal fun List<FileModel>.selectedCount() = count { it.state.value.selected }
