/*
 * Builds the Compose screen for creating or editing a task group by binding a view model's state
 * flows and callbacks to a scaffolded layout. Data moves one way: each flow is collected into
 * Compose state and passed down to the pop-up and form, and user events return to the view model
 * through method references. The screen keeps no state of its own beyond these collected
 * snapshots. The system back gesture and the top-bar back button both go to the same onBack call.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager.create_new_or_update_task_group

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.button.ExplanationActionButton
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupScreenFactory
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.CreateNewOrUpdateTaskGroupView

/**
 * Default Compose UI for the create/update task group screen.
 *
 * Renders the [viewModel] state inside a [TLTScaffold] with a back-button
 * top bar and an explanation action, an animated pop-up, the [CreateNewOrUpdateTaskGroupView]
 * form and a loading overlay. Intercepts the system back gesture via [BackHandler] to trigger
 * [viewModel.onBack].
 *
 * Top bar title switches between "New task group" and "Edit task group" via
 * [viewModel.isUpdate]. The current IME + system bars bottom padding is applied by
 * [getImeWithNavigationBarsPadding]. [viewModel.onAddTask] is only passed to the view
 * when [FeatureFlags.CONFIGURE_TASK] is enabled, otherwise null.
 */
class DefaultCreateNewOrUpdateTaskGroupScreenFactory :
    CreateNewOrUpdateTaskGroupScreenFactory {

    /**
     * All flows are collected at the top of the function, so an emission from any of them
     * recomposes the whole screen body.
     */
    @Composable
    override fun Compose(viewModel: CreateNewOrUpdateTaskGroupViewModel) {
        // collectAsState without an initial value only exists for StateFlow, so each of these is a
        // StateFlow, and the first composition already shows the view model's current values
        // instead of a placeholder.
        val popUp by viewModel.popUp.collectAsState()
        val loading by viewModel.isLoading.collectAsState()
        val groupName by viewModel.groupName.collectAsState()
        val groupNameError by viewModel.groupNameError.collectAsState()
        val taskGroupState by viewModel.taskGroupState.collectAsState()
        val tasksError by viewModel.tasksError.collectAsState()
        // Scroll requests are paired with the onScrolledToTasksEnd and onScrolledToTask callbacks
        // passed to the view below, which give the view a way to acknowledge a request back to the
        // view model.
        val scrollToTasksEnd by viewModel.scrollToTasksEnd.collectAsState()
        val scrollToTask by viewModel.scrollToTask.collectAsState()
        val addTaskEnabled by viewModel.addTaskEnabled.collectAsState()

        // BackHandler is enabled by default and intercepts the system back press while this screen
        // is composed. Without it, back would leave the screen without going through the view
        // model.
        BackHandler { viewModel.onBack() }

        UnfocusableView {
            // The bottom padding shrinks the scaffold from below so the content area stays above
            // the keyboard and navigation bar. isUpdate() is a plain call rather than a collected
            // flow, so a change to its result alone does not trigger recomposition of the title.
            TLTScaffold(
                modifier = Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
                appBar = {
                    AppBar(
                        navigationButton = {
                            BackNavigationButton(
                                onClick = {
                                    viewModel.onBack()
                                }
                            )
                        },
                        title = {
                            AppBarTitle(
                                title = if (viewModel.isUpdate()) {
                                    "Edit task group"
                                } else {
                                    "New task group"
                                }
                            )
                        },
                        actions = {
                            ExplanationActionButton(
                                onExplain = {
                                    viewModel.onExplainView()
                                }
                            )
                        }
                    )
                }
            ) {
                // The Box lets the loading overlay stack on top of the column instead of being
                // laid out after it.
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Placed first in the column, so the pop-up appears above the form.
                        AnimatedPopUp(
                            popUp = popUp,
                            padding = PaddingValues(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 8.dp
                            )
                        )

                        // When FeatureFlags.CONFIGURE_TASK is off, the view receives no add-task
                        // handler at all, as opposed to a handler that is merely disabled.
                        // addTaskEnabled is passed separately from onAddTask either way.
                        CreateNewOrUpdateTaskGroupView(
                            groupName = groupName,
                            groupNameError = groupNameError,
                            onGroupNameChanged = viewModel::onGroupNameChanged,
                            taskGroupState = taskGroupState,
                            onRetryToLoadTaskGroup = viewModel::onRetryToLoadTaskGroup,
                            tasksError = tasksError,
                            scrollToTasksEnd = scrollToTasksEnd,
                            onScrolledToTasksEnd = viewModel::onScrolledToTasksEnd,
                            scrollToTask = scrollToTask,
                            onScrolledToTask = viewModel::onScrolledToTask,
                            onAddTask = if (FeatureFlags.CONFIGURE_TASK) viewModel::onAddTask else null,
                            addTaskEnabled = addTaskEnabled,
                            onConfigure = viewModel::onConfigure,
                            onTaskPositionChanged = viewModel::onTaskPositionChanged,
                            onSave = viewModel::onSave
                        )
                    }
                    // Declared after the Column inside the Box, so the overlay draws over both the
                    // pop-up and the form while loading is true.
                    if (loading) {
                        OverlayLoadingView()
                    }
                }
            }
        }
    }
}
