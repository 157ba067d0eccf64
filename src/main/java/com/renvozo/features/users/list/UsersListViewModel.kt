/*
 * Drives a paginated, searchable and filterable list of users, with multi-selection and bulk
 * removal, and exposes its state as StateFlows. A DefaultPaginator fetches pages through GetUsers
 * using requestQuery, and its ListState is collected in init and turned into UsersListState by
 * mapToUsersListState. The current user's permissions and id decide which rows can be deleted or
 * have their role edited. Selection mode lives in the shared globalInfoController, and each change
 * to the selection is followed by updateSelectionStates so the count and allSelected stay in step.
 * Navigation and confirmations go out through Delegate, and results come back through the
 * callbacks passed to it.
 */
package com.renvozo.features.users.list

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
import com.renvozo.features.users.core.User
import com.renvozo.features.users.core.UserCompany
import com.renvozo.features.users.core.UserRole
import com.renvozo.features.users.core.usecase.DeleteUser
import com.renvozo.features.users.core.usecase.GetSingleUser
import com.renvozo.features.users.core.usecase.UpdateUserRole
import com.renvozo.features.users.list.usecase.GetUsers
import com.renvozo.libraries.loader.Reason
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.DefaultPaginator
import com.renvozo.libraries.pagination.Offset
import com.renvozo.libraries.pagination.Paginator
import com.renvozo.libraries.pagination.Size
import com.renvozo.libraries.pagination.state.PaginatorState
import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import com.renvozo.rms.features.common.domain.model.user.Permission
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

class UsersListViewModel(
    private val getUsers: GetUsers,
    private val getSingleUser: GetSingleUser,
    internal val updateUserRole: UpdateUserRole,
    internal val deleteUser: DeleteUser,
    private val resetFilters: ResetFilters,
    private val unselectFilter: UnselectFilter,
    private val currentUserObservable: Observable<CurrentUser>,
    private val appliedFiltersObservable: Observable<AppliedFilters>,
    internal val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
    internal val newInvitationCallbackController: NewInvitationCallbackController,
    internal val globalInfoController: UsersTabsGlobalInfoController,
    private val delegate: Delegate,
) : ViewModel(), Observer<CurrentUser> {

	/**
	 * Search text sent with every page request. onSearch sets it before reloading, and an empty
	 * value counts as unsearched in isNotFilteredNorSearched.
	 */
	internal var requestQuery: String = ""
	/**
	 * Stays null until the first CurrentUser update. While it is null, no row matches the session
	 * user.
	 */
	private var sessionUserId: Int? = null
	/**
	 * Both flags start false, so until a CurrentUser update arrives no row gets delete or edit
	 * actions and onToggle ignores every tap.
	 */
	private var canUpdateUsers: Boolean = false
	private var canDeleteUsers: Boolean = false

	private val _canInviteUsers = MutableStateFlow(false)
	val canInviteUsers = _canInviteUsers.asStateFlow()

	val mode = globalInfoController.mode
	private val _allSelected = MutableStateFlow(false)
	val allSelected = _allSelected.asStateFlow()
	/**
	 * Collects new-invitation events. It starts in onAppear and is cancelled and cleared in
	 * onDisappear, so the collection ends when the screen is hidden.
	 */
	private var callbackJob: Job? = null

	/**
	 * The lambda reads requestQuery on each call, so a changed query only affects loads made after
	 * the change.
	 */
	internal val paginator: Paginator<User> = DefaultPaginator<User>(30, 30) { offset: Offset, size: Size ->
		getUsers(offset.value, size.value, requestQuery)
	}

	private val _isLoading = MutableStateFlow(false)
	val isLoading = _isLoading.asStateFlow()

	internal val _listState =
		MutableStateFlow<UsersListState>(UsersListState.Loading)
	val listState = _listState.asStateFlow()

	internal val _initiallyEmpty = MutableStateFlow(false)
	val initiallyEmpty = _initiallyEmpty.asStateFlow()

	internal val _scrollToTop = MutableStateFlow(false)
	/**
	 * Stays true until the UI calls onScrollToTopDone.
	 */
	val scrollToTop: StateFlow<Boolean> get() = _scrollToTop.asStateFlow()

	val paginatorState: StateFlow<PaginatorState> get() = paginator.state
	val refreshState: StateFlow<RefreshState> get() = paginator.refreshState
	val endReached: StateFlow<Boolean> get() = paginator.endReached

	val popUp = popUpController.popUp

	private val _searchField = MutableStateFlow("")
	val searchField get() = _searchField.asStateFlow()

	internal val _appliedFiltersState = MutableStateFlow<AppliedFiltersState>(AppliedFiltersState.None)
	val appliedFiltersState get() = _appliedFiltersState.asStateFlow()

	/**
	 * Registered only while the screen is visible. An empty filter list maps to None, which lets
	 * isNotFilteredNorSearched tell an initially empty list from a filtered one.
	 */
	private val appliedFiltersObserver = object : Observer<AppliedFilters> {

			// Applies the new filter state and reloads the list when the filters ask for it
			private val onUpdate: (Boolean, () -> Unit) -> Unit = { updateRequired, apply ->
				apply()
				if (updateRequired) getUsersInitially()
			}

			override fun update(value: AppliedFilters) {
				if (value.filters.isEmpty()) {
					onUpdate(value.updateRequired) { _appliedFiltersState.value = AppliedFiltersState.None }
					return
				}
				onUpdate(value.updateRequired) { _appliedFiltersState.value = AppliedFiltersState.Content(value.filters) }
			}
		}

	init {
		currentUserObservable.add(this)
		scope.launch {
			paginator.listState.collect(ListStateCollector(this@UsersListViewModel))
		}

		scope.launch {
			paginator.refreshState.collect {
				// Any refresh leaves selection mode first. onUnselectAll returns at once when the
				// mode is not Selection.
				if (it is RefreshState.Refreshing) onUnselectAll()
			}
		}

		scope.launch {
			paginator.refreshState.collect(RefreshStateCollector(this@UsersListViewModel))
		}

		// The first page is requested at construction, not in onAppear.
		getUsersInitially()
	}

	override fun onAppear() {
		super.onAppear()
		appliedFiltersObservable.add(appliedFiltersObserver)
		observeInvitations()
	}

	override fun onDisappear() {
		super.onDisappear()
		appliedFiltersObservable.remove(appliedFiltersObserver)
		currentUserObservable.remove(this)
		callbackJob?.cancel()
		callbackJob = null
	}

	private fun observeInvitations() {
		callbackJob = scope.launch {
			newInvitationCallbackController.onNewInvitation.collect(InvitationSentCollector(this@UsersListViewModel))
		}
	}

	/**
	 * Rows already shown are recomputed here because permissions and the session id only reach a
	 * row through updateActions. New pages get their actions in mapToUsersListState.
	 */
	override fun update(value: CurrentUser) {
		_canInviteUsers.value = Permission.INVITE_USERS in value.permissions
		canDeleteUsers = Permission.DELETE_USERS in value.permissions
		canUpdateUsers = Permission.UPDATE_USERS in value.permissions
		sessionUserId = value.id

		when (val state = listState.value) {
			is UsersListState.Data -> state.data.forEach { updateActions(it) }
			else -> Unit
		}
	}

	private var searchJob: Job? = null
	fun onSearch(query: String) {
		// A repeated identical query is ignored. Cancelling the previous job stops an earlier
		// search's load that is still in progress, so the latest query drives the list.
		if (_searchField.value == query) return
		_searchField.value = query

		searchJob?.cancel()
		searchJob = null
		searchJob = scope.launch {
			requestQuery = query
			paginator.loadInitially()
		}
	}

	fun onRetry() {
		scope.launch { paginator.retry() }
	}

	fun onRefresh() = scope.launch {
		paginator.refresh()
	}

	/**
	 * Suspends the caller until the refresh job has finished.
	 */
	suspend fun onRefreshIOS() {
		scope.async {
			onRefresh().join()
		}.await()
	}

	fun onLoadNextPage() = scope.launch {
		paginator.loadNextItems()
	}

	fun onScrollToTopDone() {
		_scrollToTop.value = false
	}

	fun onFilter() {
		delegate.onFilter()
	}

	fun onInviteUser() {
		delegate.onInviteUser()
	}

	fun onResetFilters() {
		resetFilters()
	}

	fun onUnselectFilter(filter: FilterValue) {
		unselectFilter(filter)
	}

	fun onClick(user: UserModel) {
		// In List mode a tap opens the details, passing remove and edit-role callbacks. In any
		// other mode the tap toggles the row's selection.
		when (mode.value) {
			is UsersTabsGlobalInfoController.Mode.List -> delegate.onDetails(
				user = user,
				onRemove = {
					alert.show(Alert(RemoveUserAlertConfigurer(this, user)))
				},
				onEditRole = { onEditRole(user) }
			)

			else -> onToggle(user)
		}
	}

	fun onToggle(user: UserModel) {
		// A tap is ignored without delete permission, on a row that cannot be deleted, or during a
		// refresh. Example: with three deletable rows, selecting one gives Selection(count = 1)
		// with allSelected false, and unselecting it switches back to List().
		if (!canDeleteUsers) return
		if (!user.state.value.actions.canDelete) return
		if (refreshState.value is RefreshState.Refreshing) return

		val state = _listState.value as? UsersListState.Data ?: return
		user.toggle()
		_allSelected.value = state.data.allSelected()
		globalInfoController.onModeChanged(
			when {
				state.data.anySelected() -> UsersTabsGlobalInfoController.Mode.Selection(
					count = state.data.selectedCount(),
					onUnselectAll = { onUnselectAll() },
					onRemove = { onRemoveSelected() },
				)

				else -> UsersTabsGlobalInfoController.Mode.List()
			}
		)
	}

	/**
	 * Deselects every row and returns to List with the total. The following updateSelectionStates
	 * then only refreshes allSelected, because the mode is no longer Selection and its copy step
	 * returns early.
	 */
	internal fun onUnselectAll() {
		if (mode.value !is UsersTabsGlobalInfoController.Mode.Selection) return
		val state = _listState.value as? UsersListState.Data ?: return
		state.data.forEach {
			if (it.state.value.selected) {
				it.toggle()
			}
		}
		globalInfoController.onModeChanged(UsersTabsGlobalInfoController.Mode.List(state.total))
		updateSelectionStates()
	}

	fun onToggleAll() {
		if (mode.value !is UsersTabsGlobalInfoController.Mode.Selection) return
		val state = _listState.value as? UsersListState.Data ?: return
		when {
			// If every deletable user is selected, deselect all and go back to List. Otherwise only
			// unselected deletable items are toggled, because toggling a selected one would clear it.
			state.data.allSelected() -> {
				state.data.forEach { if (it.state.value.selected) it.toggle() }
				globalInfoController.onModeChanged(UsersTabsGlobalInfoController.Mode.List(state.total))
			}

			else -> {
				state.data.forEach {
					if (it.state.value.selected.not() && it.state.value.actions.canDelete) {
						it.toggle()
					}
				}
			}
		}
		// After the all-selected branch the mode is already List, so this only updates
		// allSelected. Otherwise it also writes the new selected count into Selection.
		updateSelectionStates()
	}

	/**
	 * Call this after any toggle that keeps Selection mode, or the count shown in the mode goes
	 * stale.
	 */
	internal fun updateSelectionStates() {
		val state = _listState.value as? UsersListState.Data ?: return
		_allSelected.value = state.data.allSelected()
		globalInfoController.onModeChanged(
			(mode.value as? UsersTabsGlobalInfoController.Mode.Selection
				?: return).copy(state.data.selectedCount())
		)
	}

	private fun List<UserModel>.anySelected(): Boolean = any { it.state.value.selected }
	/**
	 * Rows that cannot be deleted count as selected, so picking every deletable row reads as all
	 * selected. An empty list also yields true.
	 */
	private fun List<UserModel>.allSelected(): Boolean = all { it.state.value.selected || !it.state.value.actions.canDelete }
	private fun List<UserModel>.selectedCount(): Int = count { it.state.value.selected }

	/**
	 * The delegate may confirm only a subset of the selection. Matching is by id against the list
	 * as it is at confirmation. Example: with A, B and C selected and A and C confirmed, B is
	 * unselected, the count drops to 2, and only A and C are deleted.
	 */
	private fun onRemoveSelected() {
		val state = _listState.value as? UsersListState.Data ?: return
		val selected = state.data.filter { it.state.value.selected }

		delegate.onRemoveSelected(selected) { users ->
			val state = _listState.value as? UsersListState.Data ?: return@onRemoveSelected
			val selectedUsers = state.data.filter { user ->
				users.any { it.id == user.id }
			}
			state.data.filter { user ->
				users.any { it.id == user.id }.not() && user.state.value.selected
			}.forEach {
				it.toggle()
			}
			updateSelectionStates()
			removeSelectedUsers(selectedUsers)
		}
	}

	/**
	 * Deletes run in parallel and are all awaited before the results are judged. An
	 * insufficient-permissions response wins over a generic error, and the first such message is
	 * shown. The list reloads only when no response is either kind of failure.
	 */
	internal fun removeSelectedUsers(users: List<UserModel>) = scope.launch {
		_isLoading.value = true
		(mode.value as? UsersTabsGlobalInfoController.Mode.Selection)?.run {
			// isRemoving is set only if the screen is still in Selection mode. The mode is read
			// again after awaiting, since it may have changed meanwhile.
			globalInfoController.onModeChanged(copy(isRemoving = true))
		}
		val results = users.map {
			async { deleteUser(it.id) }
		}.awaitAll()
		(mode.value as? UsersTabsGlobalInfoController.Mode.Selection)?.run {
			globalInfoController.onModeChanged(copy(isRemoving = false))
		}
		_isLoading.value = false
		when {
			results.any { it is DeleteUser.Response.InsufficientPermissions } ->
				showErrorPopUp((results.first { it is DeleteUser.Response.InsufficientPermissions } as DeleteUser.Response.InsufficientPermissions).message)

			results.any { it is DeleteUser.Response.Error } -> showErrorPopUp("Unable to remove some of the selected users!")
			else -> {
				showSuccessPopUp("User(-s) removed successfully!")
				getUsersInitially()
			}
		}
	}

	private fun onEditRole(user: UserModel) {
		delegate.onSelectRole(user = user) { role ->
			updateRole(user, role)
		}
	}

	internal fun updateRole(user: UserModel, role: String) {
		scope.launch {
			performRoleUpdate(user, role)
		}
	}

	internal fun getUsersInitially() {
		scope.launch { paginator.loadInitially() }
	}

	internal fun showErrorPopUp(message: String) {
		scope.launch {
			popUpController.show(
				PopUp(ErrorPopUpConfigurer(message, this@UsersListViewModel))
			)
		}
	}

	internal fun showSuccessPopUp(message: String) {
		scope.launch {
			popUpController.show(
				PopUp(SuccessPopUpConfigurer(message, this@UsersListViewModel))
			)
		}
	}

	private fun updateActions(model: UserModel) {
		// The session user never gets delete or edit actions, even when the permissions are held.
		// Example: with sessionUserId 7 and delete permission, row 7 gets canDelete false and row
		// 8 gets true.
		val canDeleteUser = canDeleteUsers && model.id != sessionUserId
		val canUpdateUser = canUpdateUsers && model.id != sessionUserId
		model.setActions(UserModel.Actions(
			canDelete = canDeleteUser,
			canEditRole = canUpdateUser
		))
	}

	/**
	 * Existing UserModel instances are reused by id, so their selection state carries over across
	 * reloads and pages. Only unmatched users get new models, and actions are then recomputed for
	 * every row.
	 */
	internal fun mapToUsersListState(it: ListState<User>): UsersListState {
		return when (it) {
			is ListState.Data -> {
				val state = UsersListState.Data(
					data = it.data.map { value ->
						lookForAndUpdate(listState.value, value) ?: UserModel(
							id = value.id,
							email = value.email,
							createdAt = value.createdAt,
							username = value.username,
							company = UserCompany(value.company.id, value.company.name),
							role = UserRole(value.role.id, value.role.key, value.role.name)
						)
					},
					total = it.total,
					isFirstPage = it.isFirstPage
				)
				state.data.forEach(::updateActions)
				state
			}

			is ListState.Error -> UsersListState.Error(
				when (val reason = it.reason) {
					is Reason.Error -> "Unable to load users, try again"
					is Reason.InsufficientPermissions -> reason.message
				}
			)

			is ListState.Loading -> UsersListState.Loading
			is ListState.Empty -> {
				// An empty result with no filters and no query is the initially empty case. The
				// invite hint is added only when the user may invite.
				val initiallyEmpty = isNotFilteredNorSearched()
				UsersListState.Empty(
					title = when {
						initiallyEmpty -> "There are no users"
						else -> "No users found"
					},
					initiallyEmpty = initiallyEmpty,
					message = when {
						initiallyEmpty && _canInviteUsers.value -> "Feel free to invite a new user by tapping the button below"
						else -> null
					}
				)
			}
		}
	}

	// Copies the user's editable fields into both the paginator's data and the shown list
	private fun lookForAndUpdate(state: UsersListState, user: User): UserModel? {
		(paginator.listState.value as? ListState.Data)?.run {
			// Mutates the paginator's cached User so later mapping sees the new values. The
			// function returns the updated model, or null when the id is not in the shown list,
			// which makes mapToUsersListState build a new model.
			data.firstOrNull { it.id == user.id }?.let { value ->
				value.username = user.username
				value.company = user.company
				value.role = user.role
			}
		}

		(state as? UsersListState.Data)?.let { data ->
			return data.data.firstOrNull { it.id == user.id }?.apply {
				setUsername(user.username)
				setCompany(user.company)
				setRole(user.role)
			}
		}

		return null
	}

	internal fun fetchAndUpdateUser(user: UserModel) {
		scope.launch {
			when (val response = getSingleUser(user.id)) {
				is GetSingleUser.Result.Success -> {
					// A failed request or a null user leaves the row unchanged.
					response.user?.let {
						lookForAndUpdate(listState.value, it)
					}
				}

				else -> Unit
			}
		}
	}

	/**
	 * True only when no filters are applied and the query is empty.
	 */
	internal fun isNotFilteredNorSearched(): Boolean =
		appliedFiltersState.value is AppliedFiltersState.None
				&& requestQuery.isEmpty()

	/**
	 * Results return through the passed callbacks. onSelected receives the chosen role, which goes
	 * to updateRole, and onConfirm receives the users to remove.
	 */
	interface Delegate {
		fun onDetails(user: UserModel, onRemove: () -> Unit, onEditRole: () -> Unit)
		fun onSelectRole(user: UserModel, onSelected: (String) -> Unit)
		fun onRemoveSelected(selectedUsers: List<UserModel>, onConfirm: (List<UserModel>) -> Unit)
		fun onFilter()
		fun onInviteUser()
	}

	sealed class UsersListState {
		data class Empty(
			val title: String,
			val message: String? = null,
			val initiallyEmpty: Boolean = false,
		) : UsersListState()

		data object Loading : UsersListState()

		/**
		 * total is passed back to List mode when leaving selection. isFirstPage is copied
		 * unchanged from the paginator's ListState.
		 */
		data class Data(
			val data: List<UserModel>,
			val total: Int,
			val isFirstPage: Boolean
		) : UsersListState()

		data class Error(val title: String) : UsersListState()
	}
}
