/*
 * Declares a suspending lookup of a group's reviewable tasks, returning either the task list or an
 * error with an optional message.
 */
package com.renvozo.features.task_manager.review_task_group.usecase

import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableTask

interface GetReviewableGroupTasks {
    suspend operator fun invoke(groupId: Int): Result

    sealed interface Result {
        data class Success(val tasks: List<ReviewableTask>) : Result
        data class Error(val message: String? = null) : Result
    }
}
