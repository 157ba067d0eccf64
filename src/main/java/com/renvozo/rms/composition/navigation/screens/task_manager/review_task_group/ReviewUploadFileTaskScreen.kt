/*
 * Shows the screen for reviewing an uploaded file task. Compose gets its view model from the Koin
 * scope and ties it to the lifecycle with attachLifecycle. It passes the model and the stored
 * onBack callback to the factory.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.task_manager.review_task_group.ReviewUploadFileTaskViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class ReviewUploadFileTaskScreen(
    private val scope: Scope,
    private val factory: ReviewUploadFileTaskScreenFactory,
    private val onBack: () -> Unit,
) : Screen {
    @Composable
    override fun Compose() {
        // onBack is passed through unchanged, so the factory implementation decides when leaving
        // the screen is triggered.
        factory.Compose(
            viewModel = getViewModel<ReviewUploadFileTaskViewModel>(scope = scope)
                .attachLifecycle(),
            onBack = onBack,
        )
    }
}
