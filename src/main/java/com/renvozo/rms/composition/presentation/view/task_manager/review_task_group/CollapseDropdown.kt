package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import androidx.compose.runtime.MutableState

internal class CollapseDropdown(
    private val isExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Plain assignment, so calling it when already collapsed changes nothing.
        isExpanded.value = false
    }
}
