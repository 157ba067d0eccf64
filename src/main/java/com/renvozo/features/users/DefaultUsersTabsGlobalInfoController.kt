/*
 * Holds the users screen's shared mode in a state flow that starts as a list with no count;
 * onModeChanged replaces it wholesale.
 */
package com.renvozo.features.users

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DefaultUsersTabsGlobalInfoController : UsersTabsGlobalInfoController {
	private val _mode = MutableStateFlow<UsersTabsGlobalInfoController.Mode>(UsersTabsGlobalInfoController.Mode.List())
	override val mode: StateFlow<UsersTabsGlobalInfoController.Mode> = _mode.asStateFlow()

	override fun onModeChanged(mode: UsersTabsGlobalInfoController.Mode) {
		_mode.value = mode
	}
}
