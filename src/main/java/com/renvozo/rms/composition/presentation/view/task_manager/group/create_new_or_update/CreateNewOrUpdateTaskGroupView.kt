package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.create_new_or_update_task_group.ConfigurableTaskGroupState
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableDownloadFileTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableUploadFileTask
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.textField.Label
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.compose.text_field.TextFieldLabel
import com.renvozo.rms.composition.compose.text_field.textFieldErrorState
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

// Maps the state to its kind so the content only animates when the kind changes.
private fun ConfigurableTaskGroupState.toEnum(): ConfigurableTaskGroupStateEnum = when (this) {
    is ConfigurableTaskGroupState.Loading -> ConfigurableTaskGroupStateEnum.LOADING
    is ConfigurableTaskGroupState.Error -> ConfigurableTaskGroupStateEnum.ERROR
    is ConfigurableTaskGroupState.Content -> ConfigurableTaskGroupStateEnum.CONTENT
}

@Composable
fun CreateNewOrUpdateTaskGroupView(
    groupName: String,
    groupNameError: String?,
    onGroupNameChanged: (String) -> Unit,
    taskGroupState: ConfigurableTaskGroupState,
    onRetryToLoadTaskGroup: () -> Unit,
    tasksError: String?,
    scrollToTasksEnd: Boolean,
    onScrolledToTasksEnd: () -> Unit,
    scrollToTask: ConfigurableTask?,
    onScrolledToTask: () -> Unit,
    onAddTask: (() -> Unit)?,
    addTaskEnabled: Boolean,
    onConfigure: (task: ConfigurableTask) -> Unit,
    onTaskPositionChanged: (fromPosition: Int, toPosition: Int) -> Unit,
    onSave: () -> Unit
) {
    // The target is the state's kind, not the state itself, so new content of the same kind (such
    // as a reordered task list) updates in place without replaying the transition.
    AnimatedContent(
        targetState = taskGroupState.toEnum(),
        label = "animation_task_group_state",
    ) { configurableTaskGroupState ->
        when (configurableTaskGroupState) {
            // During a transition this lambda also runs for the outgoing kind, while
            // taskGroupState already holds the new state. The type check then fails and the
            // outgoing slot draws nothing, rather than casting a state of the wrong kind.
            ConfigurableTaskGroupStateEnum.LOADING -> if (taskGroupState is ConfigurableTaskGroupState.Loading) {
                LoadingIndicatorView()
            }

            ConfigurableTaskGroupStateEnum.ERROR -> if (taskGroupState is ConfigurableTaskGroupState.Error) {
                ErrorView(
                    title = taskGroupState.title,
                    onRetry = onRetryToLoadTaskGroup,
                )
            }

            ConfigurableTaskGroupStateEnum.CONTENT -> if (taskGroupState is ConfigurableTaskGroupState.Content) {
                Column {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp)
                    ) {
                        LabeledTextField(
                            label = "Task group name",
                            required = true,
                            value = groupName,
                            onValueChange = onGroupNameChanged,
                            state = groupNameError.textFieldErrorState()
                        )
                        Column {
                            Row(
                                modifier = Modifier.padding(top = 16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // The weight lets the label take the spare width, which pushes the
                                // Add task button to the row's end.
                                TextFieldLabel(
                                    label = "Tasks",
                                    isFieldRequired = true,
                                    style = cardTitleTextStyle(),
                                    modifier = Modifier.weight(1f)
                                )
                                // A null onAddTask hides this button. The same value goes to the
                                // task list, so both places follow one rule.
                                if (onAddTask != null) {
                                    RMSTextButton(
                                        text = "Add task",
                                        onClick = onAddTask,
                                        enabled = addTaskEnabled
                                    )
                                }
                            }
                            // The label is drawn only when textFieldErrorState returns a state for
                            // tasksError.
                            tasksError.textFieldErrorState()?.let {
                                it.Label()
                            }
                            Spacer(modifier = Modifier.height(height = 8.dp))
                        }
                    }
                    // The weight gives the list the height left in the Column, which keeps the
                    // Save button at the bottom below it.
                    ReorderableTaskList(
                        modifier = Modifier.weight(1f),
                        taskGroupState.tasks,
                        scrollToTasksEnd,
                        onScrolledToTasksEnd,
                        scrollToTask,
                        onScrolledToTask,
                        onTaskPositionChanged,
                        { task -> onConfigure(task) },
                        onAddTask,
                        addTaskEnabled
                    )
                    TLTButton(
                        text = "Save",
                        onClick = onSave,
                        modifier = Modifier.padding(all = 16.dp)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun CreateNewOrUpdateTaskGroupPreview() {
    val data = remember {
        val tasks = mutableListOf<ConfigurableTask>()
        // This builds 30 tasks titled Task 1 to Task 30: ten of each kind, numbered on from the
        // previous batch. For example, the first upload task is 20 + 0 + 1 = 21.
        List(10) {
            ConfigurableCommandTask(initialName = "Task ${it + 1}", initialStopTaskGroupOnFailure = true, validator = { true })
        }.also(tasks::addAll)
        List(10) {
            ConfigurableDownloadFileTask(initialName = "Task ${10 + it + 1}", initialStopTaskGroupOnFailure = true, validator = { true })
        }.also(tasks::addAll)
        List(10) {
            ConfigurableUploadFileTask(initialName = "Task ${20 + it + 1}", initialStopTaskGroupOnFailure = true, validator = { true })
        }.also(tasks::addAll)
        // The list is shuffled once, inside remember, so the kinds interleave. It is not
        // reshuffled on recomposition. Keeping it in state lets a reorder redraw the preview.
        mutableStateOf(tasks.shuffled())
    }
    RenvozoThemeWrapper {
        TLTScaffold {
            // The reorder handler removes the item first and then inserts it at toPosition in the
            // shortened list. For example, moving 0 to 2 in [A, B, C] gives [B, C] and then [B, C,
            // A].
            CreateNewOrUpdateTaskGroupView(
                groupName = "Trojan group",
                groupNameError = null,
                onGroupNameChanged = {},
                taskGroupState = ConfigurableTaskGroupState.Content(data.value),
                onRetryToLoadTaskGroup = {},
                tasksError = null,
                scrollToTasksEnd = false,
                onScrolledToTasksEnd = {},
                scrollToTask = null,
                onScrolledToTask = {},
                onAddTask = {},
                addTaskEnabled = true,
                onConfigure = {},
                onTaskPositionChanged = { fromPosition, toPosition ->
                    data.value = data.value.toMutableList().apply { add(toPosition, this.removeAt(fromPosition)) }
                },
                onSave = {}
            )
        }
    }
}
