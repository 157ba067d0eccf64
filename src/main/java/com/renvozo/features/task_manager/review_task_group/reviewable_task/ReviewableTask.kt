package com.renvozo.features.task_manager.review_task_group.reviewable_task

import kotlinx.coroutines.flow.Flow

sealed class ReviewableTask(
    open val id: Int,
    open val order: Int,
    open val name: String,
) {
    abstract val hasErrors: Flow<Boolean>
    abstract fun isValid(): Boolean
}
