/*
 * Shares one users-tabs mode: a list with an optional count, or a selection carrying its count and
 * its unselect and remove actions.
 */
package com.renvozo.features.users

import kotlinx.coroutines.flow.StateFlow

interface UsersTabsGlobalInfoController {
	val mode: StateFlow<Mode>

	fun onModeChanged(mode: Mode)

	sealed interface Mode {
		data class List(val count: Int? = null) : Mode

		data class Selection(
			val count: Int = 0,
			val onUnselectAll: () -> Unit,
			val onRemove: () -> Unit,
			val isRemoving: Boolean = false
		) : Mode
	}
}
