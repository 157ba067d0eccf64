/*
 * Represents the task-group list as exactly one of four states: loading, empty, error or content.
 */
package com.renvozo.features.task_manager.core

sealed interface TaskGroupListState {
    data object Loading : TaskGroupListState
    data class Empty(val title: String, val message: String? = null, val initiallyEmpty: Boolean = false) :
        TaskGroupListState

    data class Error(val title: String) : TaskGroupListState
    /**
     * Holds one page of groups plus a separate total.
     */
    data class Content(
        val data: List<TaskGroup>,
        val total: Int,
        val isFirstPage: Boolean,
    ) : TaskGroupListState
}
