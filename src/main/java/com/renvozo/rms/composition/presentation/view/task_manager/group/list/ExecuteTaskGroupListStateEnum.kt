package com.renvozo.rms.composition.presentation.view.task_manager.group.list

/**
 * Internal, so the list view in this package can switch over these values.
 */
internal enum class ExecuteTaskGroupListStateEnum {
	CONTENT,
	EMPTY,
	ERROR,
	LOADING,
}
