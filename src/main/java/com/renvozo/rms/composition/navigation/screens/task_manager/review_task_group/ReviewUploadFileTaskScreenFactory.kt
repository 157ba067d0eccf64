/*
 * Contract for drawing the uploaded file review UI from a resolved view model and a callback for
 * leaving the screen.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group

import androidx.compose.runtime.Composable
import com.renvozo.features.task_manager.review_task_group.ReviewUploadFileTaskViewModel

interface ReviewUploadFileTaskScreenFactory {
    @Composable
    fun Compose(
        viewModel: ReviewUploadFileTaskViewModel,
        onBack: () -> Unit,
    )
}
