package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableCommandTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable

internal class MultiValueOptionChange(
    private val task: ReviewableCommandTask,
    private val variable: ReviewableVariable,
) : (ReviewableVariable.Option) -> Unit {
    /**
     * The variable must be a MultiValue; any other subtype makes the cast throw
     * ClassCastException.
     */
    override fun invoke(option: ReviewableVariable.Option) {
        task.onMultiValueOptionChanged(
            variable = variable as ReviewableVariable.MultiValue,
            option = option,
        )
    }
}
