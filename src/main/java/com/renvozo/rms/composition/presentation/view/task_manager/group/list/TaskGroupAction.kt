/*
 * Pairs a TaskGroup callback with one of two kinds, Disclosure or MultipleActions. Because the
 * class is sealed, a when over it can cover both kinds without an else branch.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.list

import com.renvozo.features.task_manager.core.TaskGroup

sealed class TaskGroupAction(
	open val callback: (TaskGroup) -> Unit,
) {
	class Disclosure(
		override val callback: (TaskGroup) -> Unit,
	) : TaskGroupAction(callback = callback)

	class MultipleActions(
		override val callback: (TaskGroup) -> Unit,
	) : TaskGroupAction(callback = callback)
}
