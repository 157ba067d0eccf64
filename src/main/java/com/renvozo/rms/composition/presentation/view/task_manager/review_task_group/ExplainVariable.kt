package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable

/**
 * Binds one variable, so the handler receives the instance given at construction.
 */
internal class ExplainVariable(
    private val onExplainVariable: (ReviewableVariable) -> Unit,
    private val variable: ReviewableVariable,
) : () -> Unit {
    override fun invoke() {
        onExplainVariable(variable)
    }
}
