package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableCommandTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable

internal class SingleValueChange(
    private val task: ReviewableCommandTask,
    private val variable: ReviewableVariable,
) : (String) -> Unit {
    /**
     * The variable must be a SingleValue; any other subtype makes the cast throw
     * ClassCastException.
     */
    override fun invoke(newValue: String) {
        task.onSingleValueChanged(
            variable = variable as ReviewableVariable.SingleValue,
            newValue = newValue,
        )
    }
}
