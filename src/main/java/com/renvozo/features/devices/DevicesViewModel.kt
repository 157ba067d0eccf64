/*
 * Drives a paged, searchable and filterable device list with multi-select removal, turning
 * paginator states into screen states exposed as read-only flows. Loads go through the paginator,
 * whose fetch lambda reads `requestQuery` at call time; search, filter changes, removals,
 * additions and detail-screen deletions restart it from the first page. Applied-filter changes
 * arrive through an observer that is registered only between `onAppear` and `onDisappear`.
 * Selection lives in each `Device`'s own `isSelected` flag, and the mode, all-selected and
 * back-handler flows are recomputed from the current `Content` list after every toggle or list
 * update. For super admins outside debug and untagged lists, nothing loads until a search or
 * filter is applied.
 */
package com.renvozo.features.devices

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.devices.state.DeviceListState
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.rms.features.common.CurrentUserManager
import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import com.renvozo.rms.features.common.domain.model.user.isSuperAdmin
import com.renvozo.rms.features.common.domain.usecase.device.actions.UnregisterDevices
import com.renvozo.utils.isDebug
import com.renvozo.utils.observer.Observable
import com.renvozo.utils.observer.Observer
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DevicesViewModel(
    private val delegate: DevicesDelegate,
    private val isTagged: Boolean = false,
    currentUserManager: CurrentUserManager,
    private val popUpController: PopUpController,
    private val resetFilters: ResetFilters,
    private val unselectFilter: UnselectFilter,
    private val unregisterDevices: UnregisterDevices,
    private val getDevices: GetDevices,
    private val appliedFiltersObservable: Observable<AppliedFilters>,
    private val alert: Alert.Coordinator,
) : ViewModel() {
    private var searchJob: Job? = null
    /**
     * Read once at construction, so the idle rule keeps using this user for the view model's
     * lifetime.
     */
    private var currentUser: CurrentUser? = currentUserManager.get()
    /**
     * The query last committed by a search; the paginator reads it on each fetch, so a debounced
     * search that gets cancelled never changes what is loaded.
     */
    private var requestQuery = ""

    private val paginator = DefaultPaginator(30, 30) { offset, size ->
        getDevices(offset.value, size.value, requestQuery)
    }

    /**
     * Declared before `_listState` because that initializer calls `shouldSetIdle`, which reads
     * this flow; moving it below would read an uninitialized property during construction.
     */
    private val _appliedFiltersState = MutableStateFlow<AppliedFiltersState>(AppliedFiltersState.None)

    private val _listState = MutableStateFlow(getDefaultDeviceListState())
    val listState = _listState.asStateFlow()

    private val _initiallyEmpty = MutableStateFlow(false)
    val initiallyEmpty = _initiallyEmpty.asStateFlow()

    private val _devicesCountState = MutableStateFlow<Int?>(null)
    private val _scrollToTop = MutableStateFlow(false)

    private val _mode = MutableStateFlow<DevicesListMode>(DevicesListMode.List)
    val mode = _mode.asStateFlow()

    private val _selectionBackHandlerEnabled = MutableStateFlow(false)
    val selectionBackHandlerEnabled = _selectionBackHandlerEnabled.asStateFlow()

    private val _allSelected = MutableStateFlow(false)
    val allSelected = _allSelected.asStateFlow()

    private val _searchField = MutableStateFlow("")
    private val _isLoading = MutableStateFlow(false)

    val popUp get() = popUpController.popUp
    val appliedFiltersState get() = _appliedFiltersState.asStateFlow()
    val devicesCountState get() = _devicesCountState.asStateFlow()
    val scrollToTop get() = _scrollToTop.asStateFlow()
    val refreshState get() = paginator.refreshState
    val paginatorState get() = paginator.state
    val endReached get() = paginator.endReached
    val isLoading get() = _isLoading.asStateFlow()
    val searchField get() = _searchField.asStateFlow()

    private val appliedFiltersObserver = object : Observer<AppliedFilters> {
        // A filter update that doesn't require a reload only changes the applied-filters state. A
        // required one moves an `Idle` screen to `Loading` before restarting from the first page,
        // so the idle message is not shown during the fetch.
        private fun updateIfRequired(appliedFilters: AppliedFilters) {
            if (!appliedFilters.updateRequired) {
                return
            }

            if (_listState.value is DeviceListState.Idle) {
                _listState.value = DeviceListState.Loading
            }

            scope.launch {
                paginator.loadInitially()
            }
        }

        override fun update(value: AppliedFilters) {
            if (value.filters.isNotEmpty()) {
                _appliedFiltersState.value = AppliedFiltersState.Content(value.filters)
                updateIfRequired(value)
            } else {
                _appliedFiltersState.value = AppliedFiltersState.None
                if (shouldSetIdle()) {
                    setIdle()
                } else {
                    updateIfRequired(value)
                }
            }
        }
    }

    init {
        // Skips the first load when the idle rule holds; `_listState` already starts as `Idle` in
        // that case.
        if (!shouldSetIdle()) {
            scope.launch {
                paginator.loadInitially()
            }
        }

        scope.launch {
            // Maps every paginator list state onto the screen state and then updates the count,
            // scroll and selection flows for that case.
            paginator.listState.collect { state ->
                _listState.value = state.toDevicesListState()
                updateSelectionBackHandler()
                when (state) {
                    is ListState.Data -> {
                        _devicesCountState.value = state.total
                        // Requests a scroll only for a first-page `FETCH` update, so appending
                        // later pages or other update types keeps the position.
                        _scrollToTop.value =
                            state.isFirstPage && state.updateType == ListState.UpdateType.FETCH
                        _initiallyEmpty.value = false
                        // Fresh data may contain unselected items, so the all-selected flag and
                        // the selected count are recomputed.
                        updateSelectionStates()
                    }

                    is ListState.Empty -> {
                        _devicesCountState.value = 0
                        // Marked initially empty only when neither filters nor a search query are
                        // active; an empty filtered result is not treated as "no devices at all".
                        _initiallyEmpty.value = isNotFilteredNorSearched()
                    }

                    is ListState.Error -> {
                        // Null means unknown, which is different from a count of zero.
                        _devicesCountState.value = null
                    }

                    is ListState.Loading -> { }
                }
            }
        }

        scope.launch {
            paginator.refreshState.collect { state ->
                if (state is RefreshState.Error) {
                    showErrorPopUp("Unable to load devices, try again.")
                }
            }
        }

        scope.launch {
            // The back-handler flag depends on both mode and list state, so it is recomputed
            // whenever either one emits.
            _mode.collect {
                updateSelectionBackHandler()
            }
        }

        scope.launch {
            _isLoading.collect {
                updateSelectionBackHandler()
            }
        }
    }

    override fun onAppear() {
        super.onAppear()

        appliedFiltersObservable.add(appliedFiltersObserver)
    }

    override fun onDisappear() {
        super.onDisappear()

        appliedFiltersObservable.remove(appliedFiltersObserver)
    }

    fun onResetFilters() {
        resetFilters()
    }

    fun onUnselectFilter(filter: FilterValue) {
        unselectFilter(filter)
    }

    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    fun onDeviceClick(device: Device) {
        if (_mode.value == DevicesListMode.List) {
            onDetails(device)
        } else {
            onToggleDevice(device)
        }
    }

    fun onSearch(query: String) {
        // Repeating the current text is ignored, so an identical query never cancels a pending
        // debounce or triggers a reload.
        if (_searchField.value == query) {
            return
        }

        _searchField.value = query

        // The new query is passed explicitly because `requestQuery` still holds the old one. For a
        // super admin who clears the box, the screen goes idle at once.
        if (shouldSetIdle(query)) {
            setIdle()
        } else {
            searchJob?.cancel()
            searchJob = null
            searchJob = scope.launch {
                // Add debounce effect for search requests
                if (query.isNotEmpty()) {
                    delay(500)
                }

                requestQuery = query
                if (_listState.value is DeviceListState.Idle) {
                    _listState.value = DeviceListState.Loading
                }
                paginator.loadInitially()
            }
        }
    }

    fun onLoadNextPage() {
        // Paging is allowed only from `Content`, so `Idle`, `Loading`, `Empty` and `Error` screens
        // never request a next page.
        if (_listState.value !is DeviceListState.Content) {
            return
        }

        scope.launch {
            paginator.loadNextItems()
        }
    }

    fun onRefresh() {
        scope.launch {
            paginator.refresh()
        }
    }

    /**
     * Unlike `onRefresh`, this suspends the caller until the paginator's refresh finishes.
     */
    suspend fun refreshIOS() {
        scope.async {
            paginator.refresh()
        }.await()
    }

    fun onRetry() {
        scope.launch {
            paginator.retry()
        }
    }

    private fun updateSelectionBackHandler() {
        _selectionBackHandlerEnabled.update {
            _mode.value is DevicesListMode.Selection && _listState.value is DeviceListState.Content
        }
    }

    /**
     * Uses the same condition as `selectionBackHandlerEnabled`; otherwise the back press is a
     * no-op.
     */
    fun selectionBackHandler() {
        if (_mode.value is DevicesListMode.Selection && _listState.value is DeviceListState.Content) {
            onUnselectAll()
        }
    }

    fun onToggleDevice(device: Device) {
        // Toggles are ignored during a pull-to-refresh, while the list data may be replaced.
        if (refreshState.value is RefreshState.Refreshing) {
            return
        }

        val content = _listState.value as? DeviceListState.Content
            ?: return

        device.toggle()
        // Leaves selection mode once the last selected device is unselected.
        // `updateSelectionStates` then replaces this mode with one that carries the real selected
        // count.
        _mode.value = DevicesListMode.Selection().takeIf {
            anySelected(content.data)
        } ?: DevicesListMode.List

        updateSelectionStates()
    }

    fun onToggleAll() {
        if (_mode.value !is DevicesListMode.Selection) {
            return
        }

        val content = _listState.value as? DeviceListState.Content
            ?: return

        // When every device is already selected, toggling each one clears them all and returns to
        // list mode; otherwise only unselected devices are toggled on.
        if (allSelected(content.data)) {
            content.data.forEach {
                it.toggle()
            }
            _mode.value = DevicesListMode.List
        } else {
            content.data.forEach {
                if (!it.isSelected.value) {
                    it.toggle()
                }
            }
        }

        updateSelectionStates()
    }

    fun onUnselectAll() {
        if (_mode.value !is DevicesListMode.Selection) {
            return
        }

        val content = _listState.value as? DeviceListState.Content
            ?: return

        content.data.forEach { device ->
            if (device.isSelected.value) {
                device.toggle()
            }
        }

        _mode.value = DevicesListMode.List

        updateSelectionStates()
    }

    private fun updateSelectionStates() {
        val content = _listState.value as? DeviceListState.Content
            ?: return

        // Updated in any mode; the selected count is written only while in selection mode.
        _allSelected.value = allSelected(content.data)

        if (_mode.value !is DevicesListMode.Selection) {
            return
        }

        println("updateSelectionStates $content")
        _mode.value = DevicesListMode.Selection(selectedCount(content.data))
    }

    private fun anySelected(list: List<Device>): Boolean {
        return list.any {
            it.isSelected.value
        }
    }

    private fun allSelected(list: List<Device>): Boolean {
        return list.all {
            it.isSelected.value
        }
    }

    private fun selectedCount(list: List<Device>): Int {
        return list.count {
            it.isSelected.value
        }
    }

    fun onRemoveSelected() {
        // Returns without calling the delegate when the list isn't showing content. The delegate
        // receives the selected devices and a callback it uses to pass the devices to actually
        // remove.
        val devices = (_listState.value as? DeviceListState.Content)?.data
            ?.filter {
                it.isSelected.value
            }
            ?: return

        delegate.onRemoveSelected(devices) { removeSelected(it) }
    }

    private fun removeSelected(devices: List<Device>) = scope.launch {
        val content = _listState.value as? DeviceListState.Content
            ?: return@launch

        _isLoading.update { true }

        // `remaining` holds the listed devices whose ids appear in the list passed back by the
        // delegate, and those ids are what gets unregistered.
        val remaining = content.data
            .filter { cd ->
                devices
                    .any { it.id == cd.id }
            }
        // `removed` holds devices that are still selected but absent from the delegate's list;
        // toggling them clears their selection before the request. Example: with A, B and C
        // selected and [A, B] passed back, A and B are unregistered and C is unselected.
        val removed = content.data
            .filter { cd ->
                devices
                    .none { it.id == cd.id }
                    && cd.isSelected.value
            }

        removed.forEach {
            it.toggle()
        }

        updateSelectionStates()

        // Every response clears the loading flag. Only success leaves selection mode and reloads
        // from the first page; the failure cases keep the selection so the user can try again.
        unregisterDevices(remaining.map { it.id }) { response ->
            when (response) {
                is UnregisterDevices.Response.Success -> {
                    _isLoading.update { false }
                    _mode.value = DevicesListMode.List
                    showSuccessPopUp("Device(s) removed successfully.")
                    scope.launch {
                        paginator.loadInitially()
                    }
                }
                is UnregisterDevices.Response.Error -> {
                    _isLoading.update { false }
                    showErrorPopUp(
                        response.message
                            ?: "Unable to remove some of the selected devices."
                    )
                }
                is UnregisterDevices.Response.InsufficientPermissions -> {
                    _isLoading.update { false }
                    showErrorPopUp("You don't have permission to delete devices.")
                }
            }
        }
    }

    fun onAddNewDevice() {
        // The callback runs whenever the delegate reports a new device, and it reloads the list
        // from the first page.
        delegate.onAddNewDevice {
            scope.launch {
                paginator.loadInitially()
            }
        }
    }

    fun onDetails(device: Device) {
        // The delegate calls back with a message after a device is deleted from its details; the
        // message is shown and the list reloads.
        delegate.onDetails(device) { deletionMessage ->
            showSuccessPopUp(deletionMessage)
            scope.launch {
                paginator.loadInitially()
            }
        }
    }

    fun onFilter() {
        delegate.onFilter()
    }

    fun onOpenDrawer() {
        delegate.onOpenDrawer()
    }

    fun onExplainWarnings(device: Device) {
        // Devices without warnings show nothing. Otherwise every warning value is shown, separated
        // by a blank line.
        val warnings = device.warnings?.values
            ?: return

        val message = warnings.joinToString("\n\n")

        explanationAlert(message)
    }

    private fun explanationAlert(message: String) {
        alert.show(
            Alert {
                title = "Notice"
                this.message = message
                buttons = listOf(
                    Alert.Button {
                        title = "OK"
                    }
                )
            }
        )
    }

    private fun showErrorPopUp(message: String) {
        // Launched on the view-model scope, so non-suspending callbacks such as the unregister
        // response can call it.
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.ERROR
                    this.message = message
                    onDismiss = {
                        popUpController.dismiss()
                    }
                }
            )
        }
    }

    private fun showSuccessPopUp(message: String) {
        scope.launch {
            popUpController.show(
                PopUp {
                    type = PopUp.Type.SUCCESS
                    this.message = message
                    onDismiss = {
                        popUpController.dismiss()
                    }
                }
            )
        }
    }

    private fun ListState<Device>.toDevicesListState(): DeviceListState {
        // `Loading` maps to the default state, so a super admin in the idle case sees the idle
        // prompt rather than a spinner.
        return when (this) {
            is ListState.Data -> DeviceListState.Content(data, total, isFirstPage)
            is ListState.Loading -> getDefaultDeviceListState()
            is ListState.Error -> DeviceListState.Error(
                when (val reasonValue = reason) {
                    is Reason.Error -> "Unable to load devices, try again"
                    is Reason.InsufficientPermissions -> reasonValue.message
                }
            )
            is ListState.Empty -> isNotFilteredNorSearched().let {
                // Without filters or a search, the empty state tells the user they have no devices
                // and shows a hint to add one; otherwise it says nothing matched and has no hint.
                DeviceListState.Empty(
                    if (it) {
                        "You do not have any devices"
                    } else {
                        "No devices found"
                    },
                    if (it) {
                        "Feel free to add device by tapping the button below"
                    } else {
                        null
                    },
                    it,
                )
            }
        }
    }

    private fun isNotFilteredNorSearched(): Boolean {
        return _appliedFiltersState.value is AppliedFiltersState.None
            && requestQuery.isEmpty()
    }

    private fun setIdle() {
        // Cancels any pending debounced search so it cannot reload after the screen went idle; the
        // paginator reset discards loaded pages, and the count becomes unknown.
        searchJob?.cancel()
        searchJob = null

        requestQuery = ""
        paginator.reset()
        _listState.value = getDefaultDeviceListState()
        _devicesCountState.value = null
    }

    // Super admins see no devices until a search or filter is applied
    private fun shouldSetIdle(searchQuery: String = requestQuery): Boolean {
        // All conditions must hold. Example: a super admin on an untagged list in a non-debug
        // build, with no filters and a query of only spaces, stays idle because a blank query
        // counts as no search.
        val shouldSetIdle = !isDebug()
            && !isTagged
            && currentUser?.isSuperAdmin() == true
            && _appliedFiltersState.value == AppliedFiltersState.None
            && searchQuery.isBlank()

        return shouldSetIdle
    }

    private fun getDefaultDeviceListState(): DeviceListState {
        // Chooses the `Idle` prompt when the idle rule holds and `Loading` otherwise. It sets the
        // initial screen state, is restored by `setIdle`, and is what the paginator's `Loading`
        // maps to.
        return if (shouldSetIdle()) {
            DeviceListState.Idle(
                "Apply a search or filter",
                "Please apply a search or filter to see results"
            )
        } else {
            DeviceListState.Loading
        }
    }
}
