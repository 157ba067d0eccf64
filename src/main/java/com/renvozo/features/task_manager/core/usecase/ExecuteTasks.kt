/*
 * Runs a group's reviewed tasks on the given devices, and reports progress and the final outcome
 * through a callback instead of a return value.
 */
package com.renvozo.features.task_manager.core.usecase

import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableTask

interface ExecuteTasks {
    sealed interface Response {
        /**
         * Progress can be null, so a pending update may carry only a message.
         */
        data class Pending(val message: String, val progress: Progress?) : Response {
            data class Progress(val message: String, val current: Double, val total: Double, val visualProgress: String)
        }

        data class CompletedWithError(val message: String? = null) : Response
        data class CompletedSuccessfully(val message: String) : Response
    }

    suspend operator fun invoke(
        groupId: Int,
        deviceIds: List<Int>,
        validTasks: List<ReviewableTask>,
        onResponse: (Response) -> Unit
    )
}
