/*
 * Models a download task that needs no reviewer input: hasErrors emits a single false and isValid
 * always returns true, so it never blocks the review.
 */
package com.renvozo.features.task_manager.review_task_group.reviewable_task

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ReviewableDownloadFileTask(
    override val id: Int,
    override val order: Int,
    override val name: String,
    val filePathInDevice: String,
) : ReviewableTask(id = id, order = order, name = name) {

    override val hasErrors: Flow<Boolean> = flowOf(false)
    override fun isValid(): Boolean {
        return true
    }
}
