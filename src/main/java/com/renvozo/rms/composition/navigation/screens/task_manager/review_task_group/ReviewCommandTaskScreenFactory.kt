/*
 * Rendering contract for the command-task review; implementations get the lifecycle-attached view
 * model and call onExplainVariable with the ReviewableVariable to explain.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group

import androidx.compose.runtime.Composable
import com.renvozo.features.task_manager.review_task_group.ReviewCommandTaskViewModel
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable

interface ReviewCommandTaskScreenFactory {

    @Composable
    fun Compose(
        viewModel: ReviewCommandTaskViewModel,
        onExplainVariable: (ReviewableVariable) -> Unit,
    )

}
