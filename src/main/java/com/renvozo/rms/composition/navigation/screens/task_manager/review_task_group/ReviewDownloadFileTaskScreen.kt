/*
 * Passes one download-file task and a back callback straight to a factory; with no view model or
 * Koin scope, the task is fixed at construction.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableDownloadFileTask

class ReviewDownloadFileTaskScreen(
    private val factory: ReviewDownloadFileTaskScreenFactory,
    private val task: ReviewableDownloadFileTask,
    private val onBack: () -> Unit,
) : Screen {

    @Composable
    override fun Compose() {
        factory.Compose(
            task = task,
            onBack = onBack,
        )
    }

}
