/*
 * Shows the task-group review screen. Compose gets a ReviewTaskGroupViewModel from the Koin scope
 * given at construction and ties it to the lifecycle with attachLifecycle. It then hands the model
 * to the factory, which draws the UI.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.task_manager.review_task_group.ReviewTaskGroupViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class ReviewTaskGroupScreen(
    private val scope: Scope,
    private val factory: ReviewTaskGroupScreenFactory,
) : Screen {
    @Composable
    override fun Compose() {
        // The factory receives a model already bound to the lifecycle, so implementations should
        // not attach it again.
        factory.Compose(
            viewModel = getViewModel<ReviewTaskGroupViewModel>(scope = scope)
                .attachLifecycle()
        )
    }
}
