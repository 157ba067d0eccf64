/*
 * Models an upload of the file fileId to targetPath that needs no reviewer input: hasErrors emits
 * a single false and isValid always returns true.
 */
package com.renvozo.features.task_manager.review_task_group.reviewable_task

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ReviewableUploadFileTask(
    override val id: Int,
    override val order: Int,
    override val name: String,
    val fileId: Int,
    val targetPath: String,
) : ReviewableTask(id = id, order = order, name = name) {
    override val hasErrors: Flow<Boolean> = flowOf(false)

    override fun isValid(): Boolean {
        return true
    }
}
