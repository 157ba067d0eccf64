/*
 * Drives the users tab strip by tracking the selected tab, exposing the controller's shared mode
 * and deriving invite permission from the current user. The view model observes the current user
 * only between onAppear and onDisappear, and canInvite stays false until the first update. Drawer
 * and invitation requests go to the delegate.
 */
package com.renvozo.features.users

import com.renvozo.features.users.core.NewInvitationCallbackController
import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import com.renvozo.rms.features.common.domain.model.user.Permission
import com.renvozo.utils.observer.Observable
import com.renvozo.utils.observer.Observer
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UsersTabsViewModel(
	val tabs: List<UsersTab>,
	private val newInvitationCallbackHandler: NewInvitationCallbackController,
	private val currentUserObservable: Observable<CurrentUser>,
	private val globalInfoController: UsersTabsGlobalInfoController,
	private val delegate: Delegate,
) :
	ViewModel(),
	Observer<CurrentUser> {

	interface Delegate {
		fun onOpenDrawer()
		fun onNewInvitation(onInvited: () -> Unit)
	}

	private var refreshJob: Deferred<Unit>? = null

	private val _canInvite = MutableStateFlow(false)
	val canInvite: StateFlow<Boolean> = _canInvite.asStateFlow()

	/**
	 * Starts on the first tab, so an empty tabs list makes first() throw during construction.
	 */
	private val _selectedTab = MutableStateFlow(tabs.first())
	val selectedTab: StateFlow<UsersTab> = _selectedTab.asStateFlow()

	val mode: StateFlow<UsersTabsGlobalInfoController.Mode> = globalInfoController.mode

	override fun onAppear() {
		super.onAppear()

		currentUserObservable.add(this)
	}

	fun onOpenDrawer() {
		delegate.onOpenDrawer()
	}

	fun onNewInvitation() {
		// When the delegate runs onInvited, requestAction is called on the callback controller.
		delegate.onNewInvitation {
			newInvitationCallbackHandler.requestAction()
		}
	}

	fun select(tab: UsersTab) {
		if (tabs.contains(tab).not()) return
		// Tabs are compared by type, so selecting the same kind again leaves the mode untouched.
		if (_selectedTab.value.type == tab.type) return
		// Switching tabs resets the shared mode to a plain list and drops any selection from the
		// previous tab.
		globalInfoController.onModeChanged(UsersTabsGlobalInfoController.Mode.List())
		refreshJob?.cancel()
		refreshJob = null
		_selectedTab.value = tab
	}

	fun selectionBackHandler() {
		// Back only unselects when a selection mode is active and does nothing in list mode.
		val selection = mode.value as? UsersTabsGlobalInfoController.Mode.Selection
		selection?.onUnselectAll?.invoke()
	}

	override fun update(value: CurrentUser) {
		_canInvite.value = value.permissions.contains(Permission.INVITE_USERS)
	}

	override fun onDisappear() {
		super.onDisappear()
		currentUserObservable.remove(this)
	}
}
