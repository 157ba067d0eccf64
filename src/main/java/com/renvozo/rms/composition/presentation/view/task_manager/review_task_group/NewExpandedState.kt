package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call returns a fresh state starting false, so the dropdown opens collapsed.
 */
internal object NewExpandedState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
