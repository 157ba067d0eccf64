package com.renvozo.features.task_manager.review_task_group

import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableTask

/**
 * State of the review task group task list.
 */
sealed interface ReviewableGroupTaskListState {
    /**
     * Tasks are not ready yet and only loader is being shown.
     */
    data object Loading : ReviewableGroupTaskListState

    /**
     * Tasks are ready.
     *
     * @param tasks Editable representation of tasks.
     */
    data class Content(
        val tasks: List<ReviewableTask>
    ) : ReviewableGroupTaskListState

    /**
     * There was an issue processing task group.
     *
     * @param title Error that should be shown to view.
     */
    data class Error(
        val title: String
    ) : ReviewableGroupTaskListState
}
