package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import androidx.compose.runtime.MutableState
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable

internal class SelectOption(
    private val onOptionChanged: (ReviewableVariable.Option) -> Unit,
    private val option: ReviewableVariable.Option,
    private val isExpanded: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Reports the choice before collapsing, so the handler runs while the menu is still open.
     */
    override fun invoke() {
        onOptionChanged(option)
        isExpanded.value = false
    }
}
