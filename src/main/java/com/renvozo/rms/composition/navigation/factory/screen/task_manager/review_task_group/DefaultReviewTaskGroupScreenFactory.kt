/*
 * Builds the review-task-group screen in Compose from a ReviewTaskGroupViewModel. It subscribes to
 * four of the view model's state flows, then lays out an app bar, two pop-up slots and the task
 * list view. Back, explain, retry, review and execute actions are routed to view model methods.
 * The view model owns the pop-up, task list and executing state. The screen holds none of its own
 * and recomposes as those flows emit. Both the system back gesture and the app bar back button end
 * in onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager.review_task_group

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.review_task_group.ReviewTaskGroupViewModel
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.button.ExplanationActionButton
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewTaskGroupScreenFactory
import com.renvozo.rms.composition.presentation.view.task_manager.review_task_group.ReviewTaskGroupView

/**
 * Holds no fields, so one instance can compose the screen for any view model passed to Compose.
 */
class DefaultReviewTaskGroupScreenFactory : ReviewTaskGroupScreenFactory {
    @Composable
    override fun Compose(viewModel: ReviewTaskGroupViewModel) {
        // Intercepts the system back gesture while this screen is composed and sends it to onBack,
        // the same handler the app bar button uses, instead of the default back dispatch.
        BackHandler {
            viewModel.onBack()
        }
        // collectAsState turns each flow into Compose state, so a new emitted value recomposes
        // only the code below that reads it.
        val popUp by viewModel.popUp.collectAsState()
        val progressPopUp by viewModel.progressPopUp.collectAsState()
        val taskListState by viewModel.taskListState.collectAsState()
        // Read only by ReviewTaskGroupView, which gets it alongside the execute callback.
        val executing by viewModel.executing.collectAsState()

        UnfocusableView {
            TLTScaffold(
                // Keeps the content above the keyboard and the navigation bar
                modifier = Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
                appBar = {
                    AppBar(
                        title = {
                            AppBarTitle(UtilitiesStrings.TaskChanges)
                        },
                        subtitle = {
                            AppBarSubtitle(viewModel.groupName)
                        },
                        navigationButton = {
                            BackNavigationButton(onClick = viewModel::onBack)
                        },
                        actions = {
                            ExplanationActionButton(onExplain = viewModel::onExplainView)
                        }
                    )
                },
                content = {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The general pop-up comes first and the progress pop-up second, so when
                        // both are visible they stack in that order above the task list, each with
                        // 16dp sides and 8dp bottom padding.
                        AnimatedPopUp(
                            popUp = popUp,
                            padding = PaddingValues(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 8.dp
                            )
                        )

                        AnimatedPopUp(
                            popUp = progressPopUp,
                            padding = PaddingValues(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 8.dp
                            )
                        )

                        // Callbacks are method references, so the view calls the view model
                        // directly. onReloadTasks maps to onRetry and onExecuteTaskGroup maps to
                        // onExecute.
                        ReviewTaskGroupView(
                            state = taskListState,
                            onReloadTasks = viewModel::onRetry,
                            onReview = viewModel::onReview,
                            onExecuteTaskGroup = viewModel::onExecute,
                            executing = executing
                        )
                    }
                }
            )
        }
    }
}
