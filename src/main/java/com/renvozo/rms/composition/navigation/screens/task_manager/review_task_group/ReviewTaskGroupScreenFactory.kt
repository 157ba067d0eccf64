/*
 * Contract for drawing the task-group review UI from a view model the screen has already resolved.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group

import androidx.compose.runtime.Composable
import com.renvozo.features.task_manager.review_task_group.ReviewTaskGroupViewModel

interface ReviewTaskGroupScreenFactory {
    @Composable
    fun Compose(viewModel: ReviewTaskGroupViewModel)
}
