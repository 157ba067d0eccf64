/*
 * Rendering contract for reviewing a single download-file task, given task data and a back
 * callback rather than a view model.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group

import androidx.compose.runtime.Composable
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableDownloadFileTask

interface ReviewDownloadFileTaskScreenFactory {

    @Composable
    fun Compose(
        task: ReviewableDownloadFileTask,
        onBack: () -> Unit,
    )

}
