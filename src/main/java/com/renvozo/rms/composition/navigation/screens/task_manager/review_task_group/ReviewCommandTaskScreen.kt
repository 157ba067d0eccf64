/*
 * Resolves the command-task review view model from a Koin scope, attaches it to the lifecycle, and
 * passes it to a factory with the callback that receives a ReviewableVariable to explain.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.task_manager.review_task_group.ReviewCommandTaskViewModel
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class ReviewCommandTaskScreen(
    private val scope: Scope,
    private val onExplainVariable: (ReviewableVariable) -> Unit,
    private val factory: ReviewCommandTaskScreenFactory,
) : Screen {

    /**
     * No parameters are passed here, so the view model must be resolvable from the scope alone.
     */
    @Composable
    override fun Compose() {
        // attachLifecycle forwards ON_START / ON_STOP to onAppear / onDisappear
        val viewModel: ReviewCommandTaskViewModel = getViewModel<ReviewCommandTaskViewModel>(scope = scope).attachLifecycle()

        factory.Compose(
            viewModel = viewModel,
            onExplainVariable = onExplainVariable,
        )
    }

}
