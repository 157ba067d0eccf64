package com.renvozo.rms.composition.presentation.view.task_manager.group.list

/**
 * Private, so these values are only reachable within this file.
 */
private enum class ExecuteTaskGroupListStateEnum {
	CONTENT,
	EMPTY,
	ERROR,
	LOADING,
}
