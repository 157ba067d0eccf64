/*
 * Drives a paginated companies list screen with search, filters, multi-selection and removal. A
 * paginator loads pages through getCompanies using the current requestQuery, and a collector maps
 * each paginator list state into CompaniesListState. That mapping keeps existing CompanyModel
 * instances so selection survives reloads. Selection mode is derived from the models' own selected
 * flags, and removal deletes companies concurrently and then refreshes the paginator. Filter and
 * user updates are observed only between onAppear and onDisappear. Navigation, editing and
 * confirmation dialogs are handed to Delegate, whose callbacks lead back into this class.
 */
package com.renvozo.features.companies.list

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.companies.core.GetSingleCompany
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
import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import com.renvozo.rms.features.common.domain.model.user.Permission
import com.renvozo.rms.features.common.domain.usecase.user.GetSessionUser
import com.renvozo.utils.observer.Observable
import com.renvozo.utils.observer.Observer
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Acts as its own Observer<CurrentUser>, so update receives permission changes. Until the first
 * update, the delete and update flags stay false, so no company can be selected or deleted.
 */
class CompaniesViewModel(
    getSessionUser: GetSessionUser,
    private val getCompanies: GetCompanies,
    private val getSingleCompany: GetSingleCompany,
    private val resetFilters: ResetFilters,
    private val unselectFilter: UnselectFilter,
    internal val deleteCompany: DeleteCompany,
    private val appliedFiltersObservable: Observable<AppliedFilters>,
    private val currentUserObservable: Observable<CurrentUser>,
    internal val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    private val delegate: Delegate,
) : ViewModel(), Observer<CurrentUser> {

    // Falls back to company 1 when there is no session user
    private val sessionCompanyId: Int = getSessionUser()?.company?.id ?: 1

    /**
     * Either List or Selection(count). onToggle switches to Selection() without a count, and
     * updateSelectionStates fills in the number of selected models right after.
     */
    private val _mode = MutableStateFlow<CompaniesListMode>(CompaniesListMode.List)
    val mode = _mode.asStateFlow()

    /**
     * Recomputed whenever mode, isLoading or the paginator refresh state emits. It is true only in
     * selection mode while the list shows data.
     */
    private val _selectionBackHandlerEnabled = MutableStateFlow(false)
    val selectionBackHandlerEnabled = _selectionBackHandlerEnabled.asStateFlow()

    /**
     * Non-deletable companies count as selected here, so the flag can be true with fewer selected
     * models than listed.
     */
    private val _allSelected = MutableStateFlow(false)
    val allSelected = _allSelected.asStateFlow()

    /**
     * True only while removeSelectedCompanies awaits its concurrent deletes.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    internal val _canCreateCompanies = MutableStateFlow(false)
    val canCreateCompanies = _canCreateCompanies.asStateFlow()

    /**
     * Null until a list has loaded and after a failed load; zero for an empty list.
     */
    internal val _companiesCountState = MutableStateFlow<Int?>(null)

    val companiesCountState: StateFlow<Int?> = _companiesCountState.asStateFlow()

    internal val _listState = MutableStateFlow<CompaniesListState>(CompaniesListState.Loading)
    val listState = _listState.asStateFlow()

    internal val _initiallyEmpty = MutableStateFlow(false)
    val initiallyEmpty = _initiallyEmpty.asStateFlow()

    /**
     * Set by search, after removal and by a fetched first page. The UI clears it through
     * onScrollToTopDone once it has scrolled.
     */
    internal val _scrollToTop = MutableStateFlow(false)
    val scrollToTop = _scrollToTop.asStateFlow()

    val popUp = popUpController.popUp

    /**
     * Holds the last text passed to onSearch; repeating the same text is ignored there. The
     * paginator does not read it.
     */
    private val _searchField = MutableStateFlow("")

    /**
     * At most one search coroutine is kept; a new query cancels the one still running.
     */
    private var searchJob: Job? = null

    /**
     * The query actually sent with each page request and checked by isNotFilteredNorSearched to
     * choose empty-state wording.
     */
    internal var requestQuery = ""

    /**
     * The page loader reads requestQuery at call time rather than capturing it. Changing
     * requestQuery and then loading again therefore requests the new query, with offset and size
     * supplied by the paginator.
     */
    internal val paginator: Paginator<Company> =
        DefaultPaginator<Company>(
            initialPage = 30,
            pageSize = 30,
            onLoadPage = { offset, size ->
                getCompanies(offset = offset.value, size = size.value, query = requestQuery)
            },
        )

    val paginatorState = paginator.state
    val refreshState = paginator.refreshState
    val endReached = paginator.endReached

    val searchField = _searchField.asStateFlow()

    internal val _appliedFiltersState = MutableStateFlow<AppliedFiltersState>(AppliedFiltersState.None)
    val appliedFiltersState = _appliedFiltersState.asStateFlow()

    /**
     * Reacts only to filter updates flagged with updateRequired. An empty filter list sets the
     * state to None, any other list to Content, and both then reload from the first page.
     */
    private val appliedFiltersObserver =
        object : Observer<AppliedFilters> {

            // Runs the given block only when the flag is true. For example, new filters arriving
            // with updateRequired false leave both the chip state and the loaded list unchanged.
            private val onUpdate = appliedFiltersOnUpdate@{ shouldRefresh: Boolean, refresh: () -> Unit ->
                if (!shouldRefresh) return@appliedFiltersOnUpdate

                refresh()
            }

            override fun update(value: AppliedFilters) {
                if (value.filters.isEmpty()) {
                    onUpdate(value.updateRequired) {
                        _appliedFiltersState.value = AppliedFiltersState.None
                        getCompaniesInitially()
                    }

                    return
                }

                onUpdate(value.updateRequired) {
                    _appliedFiltersState.value = AppliedFiltersState.Content(list = value.filters)
                    getCompaniesInitially()
                }
            }

        }

    /**
     * Registration lasts until onDisappear, so filter and user changes are received only while the
     * screen is shown.
     */
    override fun onAppear() {
        super.onAppear()

        appliedFiltersObservable.add(appliedFiltersObserver)

        currentUserObservable.add(this)
    }

    override fun onDisappear() {
        super.onDisappear()

        appliedFiltersObservable.remove(appliedFiltersObserver)

        currentUserObservable.remove(this)
    }

    /**
     * The permission flags are set before any model is touched, because updateActions reads them.
     * If a list is already loaded, each model's actions are recomputed at once. Otherwise models
     * get the new flags when mapToCompaniesListState builds them.
     */
    override fun update(value: CurrentUser) {
        canDeleteCompanies = value.permissions.contains(Permission.DELETE_COMPANIES)
        canUpdateCompanies = value.permissions.contains(Permission.UPDATE_COMPANIES)

        _canCreateCompanies.value = value.permissions.contains(Permission.CREATE_COMPANIES)

        val currentListState = _listState.value as? CompaniesListState.Data ?: return

        currentListState.data.forEach { model ->

            updateActions(model = model)
        }
    }

    private var canDeleteCompanies: Boolean = false

    private var canUpdateCompanies: Boolean = false

    /**
     * The first page is requested at construction, before onAppear registers any observer. The
     * three collectors that call updateSelectionBackHandler keep it in step with mode, loading and
     * refresh changes.
     */
    init {
        getCompaniesInitially()

        val scope = scope

        scope.launch {
            paginator.listState.collect(CompaniesViewModelListStateCollector(this@CompaniesViewModel))
        }

        scope.launch {
            _mode.collect {
                updateSelectionBackHandler()
            }
        }

        scope.launch {
            _isLoading.collect {
                updateSelectionBackHandler()
            }
        }

        scope.launch {
            paginator.refreshState.collect {
                updateSelectionBackHandler()
            }
        }

        scope.launch {
            paginator.refreshState.collect(CompaniesViewModelRefreshStateCollector(this@CompaniesViewModel))
        }
    }

    fun onOpenDrawer() {
        delegate.onOpenDrawer()
    }

    /**
     * After a successful creation, a confirmation is shown and the list reloads from its first
     * page so the new company can appear.
     */
    fun onNewCompany() {
        delegate.onNewCompany {
            showSuccessPopUp("Company successfully created.")
            getCompaniesInitially()
        }
    }

    /**
     * The current name pre-fills the editor. After an update the company is fetched again, and the
     * fresh data goes through the paginator instead of being patched into the model directly.
     */
    fun onEditName(company: CompanyModel) {
        val name = company.state.value.name.value

        delegate.onEditName(companyId = company.id, currentValue = name) {
            fetchAndUpdateCompany(company = company)

            showSuccessPopUp(message = "Updated successfully!")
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

    /**
     * Identical text returns early, so repeated input launches no request. The scroll flag is
     * raised before the search action runs, so the list jumps up even if the search is later
     * cancelled.
     */
    fun onSearch(query: String) {
        if (_searchField.value == query) return

        _searchField.value = query

        searchJob?.cancel()

        searchJob = null

        searchJob =
            scope.launch {
                _scrollToTop.value = true

                CompaniesViewModelSearchAction(this@CompaniesViewModel, query)()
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
     * Suspends until the refresh completes, so a caller's pull-to-refresh indicator can wait for
     * it.
     */
    suspend fun onRefreshIOS() {
        scope.async { paginator.refresh() }.await()
    }

    fun onLoadNextPage() {
        scope.launch {
            paginator.loadNextItems()
        }
    }

    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    /**
     * In List mode a tap opens details and returns early. In any selection mode the same tap
     * toggles the company instead.
     */
    fun onClick(company: CompanyModel) {
        if (_mode.value == CompaniesListMode.List) {

            return delegate.onDetails(
                company = company,
                onRemove = {
                    alert.show(
                        // Confirmation that removes only this company
                        Alert(CompaniesViewModelRemoveCompanyAlert(this, company)),
                    )
                },
                onEditName = {
                    onEditName(company = company)
                },
            )
        }

        onToggle(company = company)
    }

    /**
     * Toggling requires the delete permission and the model's own canDelete, which is false for
     * the session company. It is refused during a refresh and needs a loaded list. For example,
     * with two selected, unselecting one gives Selection(count = 1); unselecting the last switches
     * back to List.
     */
    fun onToggle(company: CompanyModel) {
        if (!canDeleteCompanies) return

        if (company.state.value.actions.canDelete.not()) return

        if (refreshState.value is RefreshState.Refreshing) return

        val currentListState = _listState.value as? CompaniesListState.Data ?: return

        company.toggle()

        _mode.value = if (anySelected(models = currentListState.data)) CompaniesListMode.Selection() else CompaniesListMode.List

        updateSelectionStates()
    }

    /**
     * Uses the same condition as updateSelectionBackHandler, so a back press only clears selection
     * while that handler is enabled.
     */
    fun selectionBackHandler() {
        if (_mode.value is CompaniesListMode.Selection && _listState.value is CompaniesListState.Data) {
            onUnselectAll()
        }
    }

    /**
     * Only selected models are toggled, because toggle flips the flag and calling it on an
     * unselected model would select it.
     */
    fun onUnselectAll() {
        if ((_mode.value is CompaniesListMode.Selection).not()) return

        val currentListState = _listState.value as? CompaniesListState.Data ?: return

        currentListState.data.forEach { model ->
            if (model.state.value.selected) {
                model.toggle()
            }
        }

        _mode.value = CompaniesListMode.List

        updateSelectionStates()
    }

    fun onToggleAll() {
        if ((_mode.value is CompaniesListMode.Selection).not()) return

        // Example: A and B are deletable and C is the session company. With only A selected,
        // allSelected is false, so B is toggled on and C is skipped. A second call finds all
        // selected, unselects A and B, and returns to List.
        val currentListState = _listState.value as? CompaniesListState.Data ?: return

        // When every deletable company is already selected, toggling each selected model unselects
        // it all and leaves selection mode. Otherwise only the unselected deletable models are
        // toggled, so none are flipped off.
        return if (allSelected(models = currentListState.data)) {
            currentListState.data.forEach { model ->
                if (model.state.value.selected) model.toggle()
            }

            _mode.value = CompaniesListMode.List

            updateSelectionStates()
        } else {
            currentListState.data.forEach { model ->
                if (model.state.value.selected.not() && model.state.value.actions.canDelete) {
                    model.toggle()
                }
            }

            updateSelectionStates()
        }
    }

    /**
     * The selected models are captured when the dialog opens. The confirm callback reads the list
     * state again, because it may have changed meanwhile, and matches approved companies by id.
     */
    fun onRemoveSelected() {
        val currentListState = _listState.value as? CompaniesListState.Data ?: return

        val selectedCompanies =
            currentListState.data.filter { company ->
                company.state.value.selected
            }

        delegate.onRemoveSelected(selectedCompanies = selectedCompanies) { approvedCompanies ->
            val latestListState = _listState.value as? CompaniesListState.Data ?: return@onRemoveSelected

            val toRemove = latestListState.data.filter { company -> approvedCompanies.any { approved -> approved.id == company.id } }

            // Companies that stay selected but were not approved for removal get unselected
            val notRemovedAndSelected =
                latestListState.data.filter { company ->
                    approvedCompanies.none { approved -> approved.id == company.id } && company.state.value.selected
                }

            notRemovedAndSelected.forEach { company ->
                company.toggle()
            }

            updateSelectionStates()

            removeSelectedCompanies(companies = toRemove)
        }
    }

    /**
     * Deletes all given companies concurrently and waits for every result before deciding what to
     * show. The loading flag covers only that wait. Returns the launched Job.
     */
    internal fun removeSelectedCompanies(companies: List<CompanyModel>) =
        scope.launch {
            _isLoading.value = true

            val completions =
                companies.map { company ->
                    async {
                        deleteCompany(company.id)
                    }
                }.awaitAll()

            _isLoading.value = false

            // A permission failure takes precedence over generic errors, and only the first such
            // message is shown. For example, [success, insufficient permissions, error] shows just
            // the permission message.
            val insufficient = completions.filterIsInstance<DeleteCompany.Completion.InsufficientPermissions>().firstOrNull()

            if (insufficient != null) {
                showErrorPopUp(message = insufficient.message)

                return@launch
            }

            if (completions.any { it is DeleteCompany.Completion.Error }) {
                showErrorPopUp(message = "Unable to remove some of the selected companies!")

                return@launch
            }

            // The message, refresh and scroll-to-top happen only when every delete succeeded.
            scope.launch {
                CompaniesViewModelRemoveSuccessPopUpAction(this@CompaniesViewModel)()
            }

            scope.launch {
                paginator.refresh()
            }

            scope.launch {
                _scrollToTop.value = true
            }
        }

    private fun anySelected(models: List<CompanyModel>) = models.any { model -> model.state.value.selected }

    /**
     * Non-deletable models count as selected, so an empty list, or one with only non-deletable
     * companies, yields true.
     */
    private fun allSelected(models: List<CompanyModel>) = models.all { model -> model.state.value.selected || !model.state.value.actions.canDelete }

    private fun selectedCount(models: List<CompanyModel>) = models.count { model -> model.state.value.selected }

    /**
     * allSelected is refreshed in every mode. The count is written only in selection mode, so this
     * call never switches List into Selection.
     */
    internal fun updateSelectionStates() {
        val currentListState = _listState.value as? CompaniesListState.Data ?: return

        _allSelected.value = allSelected(models = currentListState.data)

        if ((_mode.value is CompaniesListMode.Selection).not()) return

        val selectedCount = selectedCount(models = currentListState.data)

        _mode.value = CompaniesListMode.Selection(count = selectedCount)
    }

    internal fun updateSelectionBackHandler() {
        val isSelectionVisible = (_mode.value is CompaniesListMode.Selection) && (_listState.value is CompaniesListState.Data)

        _selectionBackHandlerEnabled.value = isSelectionVisible
    }

    /**
     * Called from init, from filter updates and after creation; each call starts a separate
     * loadInitially coroutine.
     */
    internal fun getCompaniesInitially() {
        scope.launch {
            paginator.loadInitially()
        }
    }

    internal fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(
                PopUp(errorPopUp(message, this@CompaniesViewModel)),
            )
        }
    }

    private fun showSuccessPopUp(message: String) {
        scope.launch {
            popUpController.show(
                PopUp(successPopUp(message, this@CompaniesViewModel)),
            )
        }
    }

    /**
     * Data models reuse any instance with the same id found in the current _listState, keeping its
     * selection and other state. This must therefore run before _listState is replaced. Every
     * model, new or reused, gets its actions recomputed from the current permissions.
     */
    internal fun mapToCompaniesListState(
        source: ListState<Company>,
        canCreateCompanies: Boolean,
    ): CompaniesListState =
        when (source) {
            is ListState.Loading -> {
                CompaniesListState.Loading
            }

            is ListState.Data -> {
                val models =
                    source.data.map { company ->

                        val model =
                            when (val existing = lookForAndUpdate(state = _listState.value, company = company)) {
                                null ->
                                    CompanyModel(
                                        id = company.id,
                                        createdAt = company.createdAt,
                                        level = company.level,
                                        name = company.name,
                                        credits = company.credits,
                                        remainingData = company.remainingData,
                                        devicesCount = company.devicesCount,
                                        parent = company.parent,
                                    )
                                else -> existing
                            }

                        updateActions(model = model)

                        model
                    }

                CompaniesListState.Data(
                    data = models,
                    total = source.total,
                    isFirstPage = source.isFirstPage,
                )
            }

            is ListState.Empty -> {
                // Without filters and with an empty requestQuery, the title reads "There are no
                // companies", and the hint appears only if creation is allowed. With the query
                // "ab" the title is "No companies found", the message null and initiallyEmpty
                // false.
                val empty = isNotFilteredNorSearched()

                CompaniesListState.Empty(
                    title = if (empty) "There are no companies" else "No companies found",
                    message =
                        when {
                            empty && canCreateCompanies -> "Feel free to create a new company by tapping the button below"
                            else -> null
                        },
                    initiallyEmpty = empty,
                )
            }

            is ListState.Error -> {
                // Generic errors get a fixed retry title, while permission errors show the
                // reason's own message.
                when (val reason = source.reason) {
                    is Reason.Error -> {
                        CompaniesListState.Error(title = "Unable to load companies, try again")
                    }

                    is Reason.InsufficientPermissions -> {
                        CompaniesListState.Error(title = reason.message)
                    }
                }
            }
        }

    /**
     * Any result other than success is dropped without feedback. On success the fresh company is
     * handed to the paginator.
     */
    private fun fetchAndUpdateCompany(company: CompanyModel) {
        scope.launch {
            val data = (getSingleCompany(id = company.id) as? GetSingleCompany.Result.Success)?.company ?: return@launch

            paginator.onItemUpdated(item = data)
        }
    }

    /**
     * Returns null when no list is loaded or the id is not present. Otherwise it updates the
     * existing model in place and returns it; createdAt and level are not refreshed.
     */
    private fun lookForAndUpdate(
        state: CompaniesListState,
        company: Company,
    ): CompanyModel? {
        val listState = state as? CompaniesListState.Data ?: return null

        val model = listState.data.find { it.id == company.id } ?: return null

        model.setName(company.name)

        model.setCredits(company.credits)

        model.setRemainingData(company.remainingData)

        model.setDevicesCount(company.devicesCount)

        model.setParentCompany(company.parent)

        return model
    }

    /**
     * With sessionCompanyId 7 and the delete permission, company 7 gets canDelete false and
     * company 8 gets true. canEditName depends only on the update permission.
     */
    private fun updateActions(model: CompanyModel) {
        model.setActions(
            CompanyModel.Actions(
                canDelete = canDeleteCompanies && model.id != sessionCompanyId,
                canEditName = canUpdateCompanies,
            )
        )
    }

    internal fun isNotFilteredNorSearched(): Boolean = _appliedFiltersState.value is AppliedFiltersState.None && requestQuery.isEmpty()

    /**
     * Supplies navigation and dialogs. Its callbacks re-enter the view model, and
     * onRemoveSelected's onConfirm receives only the companies approved for removal.
     */
    interface Delegate {
        fun onOpenDrawer()

        fun onNewCompany(onCreated: () -> Unit)

        fun onEditName(
            companyId: Int,
            currentValue: String,
            onUpdated: (String) -> Unit,
        )

        fun onDetails(
            company: CompanyModel,
            onRemove: () -> Unit,
            onEditName: () -> Unit,
        )

        fun onRemoveSelected(
            selectedCompanies: List<CompanyModel>,
            onConfirm: (List<CompanyModel>) -> Unit,
        )

        fun onFilter()
    }
}
