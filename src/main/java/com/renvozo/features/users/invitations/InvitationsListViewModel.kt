/*
 * Shows a paginated list of user invitations and lets the user search, filter, select and remove
 * them. A paginator fetches pages through GetInvitations using the current request query, and init
 * starts collectors that turn its list and refresh states into screen flows. Permissions and
 * applied filters arrive through observers that are registered in onAppear and removed in
 * onDisappear; filter updates that need it, searches and successful changes reload from the first
 * page. Selection state lives on each InvitationModel, and globalInfoController holds the List or
 * Selection mode that toggles recompute. Navigation and confirmations are passed to Delegate, and
 * results are reported with pop-ups.
 */
package com.renvozo.features.users.invitations

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.AppliedFiltersState
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.observable.AppliedFilters
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.features.users.UsersTabsGlobalInfoController
import com.renvozo.features.users.core.NewInvitationCallbackController
import com.renvozo.features.users.core.UserCompany
import com.renvozo.features.users.invitations.usecase.DeleteInvitation
import com.renvozo.features.users.invitations.usecase.GetInvitations
import com.renvozo.features.users.invitations.usecase.InviteUser
import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.libraries.pagination.Paginator
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import com.renvozo.rms.features.common.domain.model.user.Permission
import com.renvozo.utils.observer.Observable
import com.renvozo.utils.observer.Observer
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The view model is itself the CurrentUser observer, so the same instance is added to and removed
 * from currentUserObservable.
 */
class InvitationsListViewModel(
    private val getInvitations: GetInvitations,
    internal val deleteInvitation: DeleteInvitation,
    internal val inviteUser: InviteUser,
    private val resetFilters: ResetFilters,
    private val unselectFilter: UnselectFilter,
    private val currentUserObservable: Observable<CurrentUser>,
    private val appliedFiltersObservable: Observable<AppliedFilters>,
    internal val popUpController: PopUpController,
    internal val newInvitationCallbackController: NewInvitationCallbackController,
    internal val globalInfoController: UsersTabsGlobalInfoController,
    private val delegate: Delegate,
    private val alert: Alert.Coordinator,
) : ViewModel(), Observer<CurrentUser> {

    /**
     * Set only in update(CurrentUser), so it stays false until a user value arrives; before then
     * onToggle ignores every tap and newly mapped models get canDelete false.
     */
    private var canDeleteInvitations = false
    private val _canInviteUsers = MutableStateFlow(false)
    val canInviteUsers = _canInviteUsers.asStateFlow()
    val mode = globalInfoController.mode
    private val _allSelected = MutableStateFlow(false)
    val allSelected = _allSelected.asStateFlow()

    /**
     * The lambda reads requestQuery each time a page is fetched, not when the paginator is built,
     * so every load uses the query last committed by onSearch.
     */
    internal val paginator: Paginator<Invitation> = DefaultPaginator(30, 30) { offset, size ->
        getInvitations(offset.value, size.value, requestQuery)
    }

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()
    internal val _listState = MutableStateFlow<InvitationsListState>(InvitationsListState.Loading)
    val listState = _listState.asStateFlow()
    internal val _initiallyEmpty = MutableStateFlow(false)
    val initiallyEmpty = _initiallyEmpty.asStateFlow()

    /**
     * Raised when a refresh fails and stays true until the UI calls onScrollToTopDone.
     */
    internal val _scrollToTop = MutableStateFlow(false)
    val scrollToTop: StateFlow<Boolean>
        get() = _scrollToTop.asStateFlow()

    val refreshState: StateFlow<RefreshState>
        get() = paginator.refreshState

    val paginatorState: StateFlow<PaginatorState>
        get() = paginator.state

    val endReached: StateFlow<Boolean>
        get() = paginator.endReached

    val popUp = popUpController.popUp

    private var searchJob: Job? = null
    private val _searchField = MutableStateFlow("")
    val searchField: StateFlow<String>
        get() = _searchField.asStateFlow()
    /**
     * The query actually sent to GetInvitations; during the search debounce it still holds the
     * previous value while _searchField already shows the new text.
     */
    internal var requestQuery: String = ""
    internal val _appliedFiltersState =
        MutableStateFlow<AppliedFiltersState>(AppliedFiltersState.None)
    val appliedFiltersState: StateFlow<AppliedFiltersState>
        get() = _appliedFiltersState.asStateFlow()

    private val appliedFiltersObserver = object : Observer<AppliedFilters> {
        // Applies the new filter state and reloads the list when required
        private val onUpdate: (Boolean, () -> Unit) -> Unit = { updateRequired, updateState ->
            updateState()
            if (updateRequired) getInvitationsInitially()
        }

        // An empty filter list maps to None rather than Content with no items, which
        // isNotFilteredNorSearched relies on to pick the empty-state text; the new state is set
        // before any reload starts.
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
    }

    private var callbackJob: Job? = null

    init {
        scope.launch {
            paginator.listState.collect(ListStateCollector(this@InvitationsListViewModel))
        }
        // isLoading follows the refresh state; a failed refresh also asks the UI to scroll to the
        // top.
        scope.launch {
            paginator.refreshState.collect {
                when (it) {
                    is RefreshState.Error -> {
                        _scrollToTop.value = true
                        _isLoading.value = false
                    }
                    is RefreshState.Idle -> {
                        _isLoading.value = false
                    }

                    is RefreshState.Refreshing -> {
                        _isLoading.value = true
                    }
                }
            }
        }
        scope.launch {
            paginator.refreshState.collect(RefreshStateCollector(this@InvitationsListViewModel))
        }

        // The first load starts at construction, before onAppear registers the filter and user
        // observers.
        getInvitationsInitially()
    }

    private fun observeInvitations() {
        // The job is kept so onDisappear can stop listening for new invitations while the screen
        // is hidden.
        callbackJob = scope.launch {
            newInvitationCallbackController.onNewInvitation.collect(NewInvitationCollector(this@InvitationsListViewModel))
        }
    }

    /**
     * Each appearance registers both observers and starts the new-invitation collector;
     * onDisappear undoes all three.
     */
    override fun onAppear() {
        super.onAppear()
        appliedFiltersObservable.add(appliedFiltersObserver)
        currentUserObservable.add(this)
        observeInvitations()
    }

    override fun onDisappear() {
        super.onDisappear()
        appliedFiltersObservable.remove(appliedFiltersObserver)
        currentUserObservable.remove(this)
        callbackJob?.cancel()
        callbackJob = null
    }

    /**
     * Permissions are derived again on every user update, and models already in the Data list get
     * their actions refreshed, so canDelete follows the new permission without a reload.
     */
    override fun update(value: CurrentUser) {
        _canInviteUsers.value = value.permissions.contains(Permission.INVITE_USERS)
        canDeleteInvitations = value.permissions.contains(Permission.DELETE_USER_INVITATIONS)
        (listState.value as? InvitationsListState.Data)?.data?.forEach { it.updateActions() }
    }

    /**
     * Debounced search: an identical query returns early, each new query cancels the pending job,
     * an empty query reloads at once, and any other query waits 500 ms. Typing "a" then "ab"
     * within 500 ms cancels the "a" job, so only "ab" is requested.
     */
    fun onSearch(query: String) {
        if (_searchField.value == query) return
        _searchField.value = query
        searchJob?.cancel()
        searchJob = null
        searchJob = scope.launch {
            if (query.isEmpty()) {
                requestQuery = ""
                getInvitationsInitially()

                return@launch
            }

            // delay is cancellable, so a newer query that arrives during the wait stops this job
            // before requestQuery changes.
            delay(500)
            requestQuery = query

            getInvitationsInitially()
        }
    }

    fun onRetry() {
        scope.launch {
            paginator.retry()
        }
    }

    /**
     * Returns the Job so onRefreshIOS can suspend until the refresh has finished.
     */
    fun onRefresh() = scope.launch {
        paginator.refresh()
    }

    suspend fun onRefreshIOS() {
        onRefresh().join()
    }

    fun onScrollToTopDone() {
        _scrollToTop.value = false
    }

    fun onLoadNextPage() = scope.launch {
        paginator.loadNextItems()
    }

    fun onResetFilters() {
        resetFilters.invoke()
    }

    fun onUnselectFilter(filter: FilterValue) {
        unselectFilter.invoke(filter)
    }

    fun onFilter() {
        delegate.onFilter()
    }

    fun onInviteUser() {
        delegate.onInviteUser()
    }

    /**
     * In List mode a tap opens details with resend and remove callbacks; in any other mode the tap
     * toggles selection.
     */
    fun onClick(invitation: InvitationModel) {
        when (mode.value) {
            is UsersTabsGlobalInfoController.Mode.List -> delegate.onDetails(
                invitation,
                {
                    resendInvitation(invitation)
                },
                {
                    alert.show(Alert(InvitationRemoveAlert(this, invitation)))
                },
            )
            else -> onToggle(invitation)
        }
    }

    private fun resendInvitation(
        invitation: InvitationModel,
    ) {
        // isLoading stays true for as long as the suspending resend request runs.
        scope.launch {
            _isLoading.value = true
            resendInvitationRequest(invitation)
            _isLoading.value = false
        }
    }

    /**
     * Reloads from the first page so the new invitation appears, then confirms with a success
     * pop-up.
     */
    internal fun onNewInvitation() {
        getInvitationsInitially()
        showSuccessPopUp("Invite sent successfully.")
    }

    private fun onRemoveSelected() {
        // Nothing happens unless the list is in the Data state.
        val invitations = (_listState.value as? InvitationsListState.Data)?.data ?: return

        // Only the selected models are passed to the delegate; the callback receives the ones the
        // user confirmed for removal.
        delegate.onRemoveSelected(invitations.filter { it.state.value.selected }) { invitations ->
            val listState = (_listState.value as? InvitationsListState.Data) ?: return@onRemoveSelected

            // Matching is by id against the list state at confirmation time, not the snapshot
            // taken before, so a reload in between is taken into account.
            val toStop = listState.data.filter { model -> invitations.any { it.id == model.id } }

            // Deselect the invitations that were not confirmed for removal
            listState.data.filter { model -> invitations.none { it.id == model.id } && model.state.value.selected }.forEach { it.toggle() }

            // Run after the deselection so the Selection count reflects only the confirmed items.
            updateSelectionStates()

            removeSelectedInvitations(toStop)
        }
    }

    /**
     * Deletes run concurrently, one async per invitation, and awaitAll waits for every one. While
     * they run, a Selection mode is copied with isRemoving set to true, and reset afterwards.
     */
    internal fun removeSelectedInvitations(invitations: List<InvitationModel>) =
        scope.launch {
            _isLoading.value = true
            mode.value.let { if (it is UsersTabsGlobalInfoController.Mode.Selection) globalInfoController.onModeChanged(it.copy(isRemoving = true)) }

            val deferred = invitations.map {
                async {
                    deleteInvitation(it.id)
                }
            }

            val response = deferred.awaitAll()
            mode.value.let { if (it is UsersTabsGlobalInfoController.Mode.Selection) globalInfoController.onModeChanged(it.copy(isRemoving = false)) }
            _isLoading.value = false
            // InsufficientPermissions wins: the first such message is shown and nothing is
            // reloaded. Otherwise any Error shows a generic message and skips the reload, and only
            // full success shows a success pop-up and reloads from the first page.
            val error = response.filterIsInstance<DeleteInvitation.Response.InsufficientPermissions>().firstOrNull()

            if (error != null) {
                showErrorPopUp(error.message)
            } else {
                if (response.any { it is DeleteInvitation.Response.Error }) {
                    showErrorPopUp("Unable to remove some of the selected invitations!")
                    return@launch
                }
                showSuccessPopUp("Invitation(-s) removed successfully!")
                getInvitationsInitially()
            }
        }

    /**
     * A toggle is ignored without the delete permission, when this item cannot be deleted, during
     * a refresh, or when the list is not in the Data state.
     */
    fun onToggle(invitation: InvitationModel) {
        if (!canDeleteInvitations) return

        if (!invitation.state.value.actions.canDelete) return

        if (refreshState.value is RefreshState.Refreshing) return

        val data = (_listState.value as? InvitationsListState.Data) ?: return

        invitation.toggle()
        // With three items, selecting one gives Selection(count 1) and allSelected false;
        // deselecting it again leaves none selected, so the mode goes back to List().
        _allSelected.value = data.data.allSelected()

        globalInfoController.onModeChanged(
            when {
                data.data.anySelected() ->
                    UsersTabsGlobalInfoController.Mode.Selection(
                        data.data.selectedCount(),
                        { onUnselectAll() },
                        { onRemoveSelected() },
                    )

                else -> UsersTabsGlobalInfoController.Mode.List()
            },
        )
    }

    /**
     * Clears every selection and returns to List mode with the loaded total; outside Selection
     * mode it does nothing.
     */
    internal fun onUnselectAll() {
        if (mode.value !is UsersTabsGlobalInfoController.Mode.Selection) return

        val data = _listState.value as? InvitationsListState.Data ?: return

        data.data.forEach { if (it.state.value.selected) it.toggle() }

        globalInfoController.onModeChanged(
            UsersTabsGlobalInfoController.Mode.List(
                data.total,
            ),
        )

        updateSelectionStates()
    }

    fun onToggleAll() {
        if (mode.value !is UsersTabsGlobalInfoController.Mode.Selection) return

        val data = _listState.value as? InvitationsListState.Data ?: return

        // If every item is already selected, all are deselected and the mode returns to List;
        // otherwise only the unselected items are toggled, so items already selected stay
        // selected.
        if (data.data.allSelected()) {
            data.data.forEach { it.toggle() }
            globalInfoController.onModeChanged(
                UsersTabsGlobalInfoController.Mode.List(
                    data.total,
                ),
            )
        } else {
            data.data.forEach { if (!it.state.value.selected) it.toggle() }
        }

        updateSelectionStates()
    }

    /**
     * Recomputes allSelected from the models and, only while in Selection mode, copies the mode
     * with the current selected count.
     */
    internal fun updateSelectionStates() {
        val data = (_listState.value as? InvitationsListState.Data)?.data ?: return
        _allSelected.value = data.allSelected()
        val mode = mode.value as? UsersTabsGlobalInfoController.Mode.Selection ?: return
        globalInfoController.onModeChanged(
            mode.copy(count = data.selectedCount()),
        )
    }

    private fun List<InvitationModel>.anySelected() = any { it.state.value.selected }

    /**
     * all returns true for an empty list, so an empty Data list counts as all selected.
     */
    private fun List<InvitationModel>.allSelected() = all { it.state.value.selected }

    private fun List<InvitationModel>.selectedCount() = count { it.state.value.selected }

    private fun InvitationModel.updateActions() {
        setActions(InvitationModel.Actions(
            canDelete = canDeleteInvitations,
        ))
    }

    /**
     * Models already on screen are reused by id, which keeps their selection state while company
     * and role are updated; unknown ids get new models. Every model's actions are recomputed from
     * the current permission.
     */
    internal fun ListState<Invitation>.mapToInvitationsListState(): InvitationsListState =
        when (this) {
            is ListState.Data -> InvitationsListState.Data(
                data.map { invitation ->
                    (
                        _listState.value.lookForAndUpdate(invitation)
                            ?: InvitationModel(
                                invitation.id,
                                invitation.email,
                                invitation.createdAt,
                                invitation.role,
                                UserCompany(invitation.company.id, invitation.company.name),
                            )
                        ).also { model ->
                        model.updateActions()
                    }
                },
                total,
                isFirstPage,
            )
            is ListState.Error -> InvitationsListState.Error(
                when (val reason = reason) {
                    is Reason.Error -> "Unable to load invitations, try again"
                    is Reason.InsufficientPermissions -> reason.message
                },
            )
            is ListState.Empty -> {
                // Read once so the title, the hint and the flag all use the same value.
                val notFilteredNorSearched = isNotFilteredNorSearched
                InvitationsListState.Empty(
                    when {
                        notFilteredNorSearched -> "There are no invitations"
                        else -> "No invitations found"
                    },
                    if (notFilteredNorSearched && _canInviteUsers.value) "Feel free to invite a new user by tapping the button below" else null,
                    notFilteredNorSearched,
                )
            }
            is ListState.Loading -> InvitationsListState.Loading
        }

    internal fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(
                PopUp(ErrorPopUpConfigurator(message, this@InvitationsListViewModel)),
            )
        }
    }

    private fun showSuccessPopUp(message: String) {
        scope.launch {
            popUpController.show(
                PopUp(SuccessPopUpConfigurator(message, this@InvitationsListViewModel)),
            )
        }
    }

    /**
     * Changes the first model with the same id in place and returns it, or returns null when the
     * state is not Data or the id is new.
     */
    private fun InvitationsListState.lookForAndUpdate(invitation: Invitation): InvitationModel? =
        (this as? InvitationsListState.Data)?.data?.firstOrNull { it.id == invitation.id }?.let {
            it.setCompany(invitation.company)
            it.setRole(invitation.role)

            return@let it
        }

    /**
     * Each call launches its own loadInitially on the paginator.
     */
    internal fun getInvitationsInitially() {
        scope.launch {
            paginator.loadInitially()
        }
    }

    /**
     * True only when no filter is applied and no query has been sent; pending debounced text is
     * not counted.
     */
    internal val isNotFilteredNorSearched: Boolean
        get() = _appliedFiltersState.value is AppliedFiltersState.None && requestQuery.isEmpty()

    interface Delegate {
        fun onFilter()
        fun onInviteUser()
        fun onDetails(
            invitation: InvitationModel,
            onResend: () -> Unit,
            onRemove: () -> Unit,
        )

        // onConfirm receives the subset that the user actually confirmed; removeSelected matches
        // it back to the list by id.
        fun onRemoveSelected(
            selectedInvitations: List<InvitationModel>,
            onConfirm: (List<InvitationModel>) -> Unit,
        )
    }
}
