/*
 * Builds the Compose screen for reviewing a command task. It collects the view model's canSave and
 * scrollToVariable state, routes both the system back gesture and the app bar back button to
 * viewModel.onBack, and places ReviewCommandTaskView inside a scaffold titled with the task name.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager.review_task_group

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.review_task_group.ReviewCommandTaskViewModel
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewCommandTaskScreenFactory
import com.renvozo.rms.composition.presentation.view.task_manager.review_task_group.ReviewCommandTaskView

class DefaultReviewCommandTaskScreenFactory() : ReviewCommandTaskScreenFactory {

    @Composable
    override fun Compose(viewModel: ReviewCommandTaskViewModel, onExplainVariable: (ReviewableVariable) -> Unit) {
        // Collected as state so the screen recomposes when it changes; while false, the view
        // receives null instead of onSave.
        val canSave by viewModel.canSave.collectAsState()
        // The current scroll target goes to the view together with onScrollToVariableDone, the
        // view model callback for that request.
        val scrollToVariable by viewModel.scrollToVariable.collectAsState()

        // Intercepts system back so it takes the same view model path as the app bar button.
        BackHandler { viewModel.onBack() }

        UnfocusableView {
            // Bottom padding is read from getImeWithNavigationBarsPadding on each recomposition,
            // so the layout follows that value as it changes.
            TLTScaffold(
                modifier = Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
                appBar = {
                    AppBar(
                        navigationButton = { BackNavigationButton { viewModel.onBack() } },
                        title = { AppBarTitle(viewModel.task.name) }
                    )
                },
                content = {
                    ReviewCommandTaskView(
                        task = viewModel.task,
                        scrollToVariable = scrollToVariable,
                        onScrollToVariableDone = viewModel::onScrollToVariableDone,
                        onSave = if (canSave) viewModel::onSave else null,
                        onExplainVariable = onExplainVariable
                    )
                }
            )
        }
    }

}
