/*
 * Drives a form for creating or editing a task group, exposing its name, task list, errors,
 * loading flag and scroll requests as read-only StateFlows backed by private MutableStateFlows.
 * When an id is given, the group is fetched on construction and replaces the initial empty task
 * list. Adding and configuring tasks is handed to the Delegate, whose callbacks write their
 * results back into the task list. Saving goes through saveGroup and either calls onSaved or
 * spreads the returned errors into the error flows and an error pop-up. newTaskNumber is shared by
 * load, add and remove to produce default task names.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.CreateNewOrUpdateTaskGroup
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.GetConfigurableTaskGroup
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CreateNewOrUpdateTaskGroupViewModel(
    private val taskGroupId: Int?,
    private val maxTasks: Int,
    private val getGroup: GetConfigurableTaskGroup,
    private val saveGroup: CreateNewOrUpdateTaskGroup,
    private val delegate: Delegate,
    private val onSaved: () -> Unit,
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator
) : ViewModel() {
    private val isUpdate = taskGroupId != null

    private val _groupName = MutableStateFlow("")
    val groupName = _groupName.asStateFlow()

    private val _groupNameError = MutableStateFlow<String?>(null)
    val groupNameError = _groupNameError.asStateFlow()

    /**
     * Starts as empty Content so a new group can be edited at once; loadTaskGroup swaps in Loading
     * only when an id exists.
     */
    private val _taskGroupState = MutableStateFlow<ConfigurableTaskGroupState>(ConfigurableTaskGroupState.Content(emptyList()))
    val taskGroupState = _taskGroupState.asStateFlow()

    /**
     * True only for Content holding fewer than maxTasks tasks, e.g. maxTasks 5 with 5 tasks gives
     * false, and Loading or Error always give false.
     */
    val addTaskEnabled: StateFlow<Boolean> = taskGroupState.map {
        val tasks = (it as? ConfigurableTaskGroupState.Content)?.tasks
        tasks != null && tasks.size < maxTasks
    }.stateIn(scope, SharingStarted.WhileSubscribed(), false)

    /**
     * One-shot request that the UI clears through onScrolledToTasksEnd after scrolling.
     */
    private val _scrollToTasksEnd = MutableStateFlow(false)
    val scrollToTasksEnd = _scrollToTasksEnd.asStateFlow()

    /**
     * Holds the task the UI should bring into view after a failed save; onScrolledToTask resets it
     * to null.
     */
    private val _scrollToTask = MutableStateFlow<ConfigurableTask?>(null)
    val scrollToTask = _scrollToTask.asStateFlow()

    private val _tasksError = MutableStateFlow<String?>(null)
    val tasksError = _tasksError.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    val popUp = popUpController.popUp

    /**
     * Number used for the next default name, so with 2 tasks already added the next suggestion is
     * "Task 3".
     */
    private var newTaskNumber = 1

    init {
        loadTaskGroup()
    }

    fun isUpdate(): Boolean {
        return isUpdate
    }

    fun onBack() {
        delegate.onBack()
    }

    fun onExplainView() {
        alert.show(Alert {
            title = "Notice"
            message = "This window is used to create or edit currently selected task group.\n\nWhen setting up the 'Upload file' task you must provide an absolute path to the directory of your device (must end with a slash: / ), while it is also possible to rename the selected file in the process by providing a new name.\n\nIn case of the 'Download file' task, a full path to the file is required."
            buttons = listOf(Alert.Button {
                title = "OK"
            })
        })
    }

    fun onRetryToLoadTaskGroup() {
        loadTaskGroup()
    }

    /**
     * Any server-side name error is dropped as soon as the user edits the name.
     */
    fun onGroupNameChanged(value: String) {
        _groupNameError.update { null }

        _groupName.update {
            value
        }
    }

    fun onAddTask() {
        if (!addTaskEnabled.value) {
            return
        }

        delegate.onAddNewTask(makeDefaultTaskName(newTaskNumber)) { newTask ->
            if (!addTaskEnabled.value) {
                return@onAddNewTask
            }

            val existingTasks = (_taskGroupState.value as? ConfigurableTaskGroupState.Content)?.tasks
            if (existingTasks != null) {
                if (existingTasks.any {
                        it.uuid == newTask.uuid
                    }) {
                    return@onAddNewTask
                }
            }

            _taskGroupState.update {
                if (it is ConfigurableTaskGroupState.Content) {
                    it.copy(tasks = it.tasks + newTask)
                } else {
                    it
                }
            }

            // The counter only advances when a task was actually appended.
            newTaskNumber += 1

            _tasksError.update { null }

            _scrollToTasksEnd.update { true }
        }
    }

    fun onScrolledToTasksEnd() {
        _scrollToTasksEnd.update { false }
    }

    fun onConfigure(task: ConfigurableTask) {
        // The callback removes the task by uuid and does nothing if the list is not loaded or no
        // longer holds it.
        delegate.onConfigure(task) {
            val content = _taskGroupState.value as? ConfigurableTaskGroupState.Content ?: return@onConfigure
            if (content.tasks.none {
                    it.uuid == task.uuid
                }) {
                return@onConfigure
            }

            val remainingTasks = content.tasks.filter { it.uuid != task.uuid }

            _taskGroupState.update {
                content.copy(tasks = remainingTasks)
            }

            // Each removal lowers the counter by one, e.g. three added tasks leave it at 4 and
            // removing one brings it back to 3.
            newTaskNumber -= 1
        }
    }

    fun onTaskPositionChanged(fromIndex: Int, toIndex: Int) {
        _taskGroupState.update {
            if (it is ConfigurableTaskGroupState.Content) {
                val tasks = it.tasks.toMutableList().apply {
                    // The task is removed first and then inserted at toIndex in the shortened
                    // list, so [A, B, C] moved from 0 to 2 becomes [B, C, A]; an index outside the
                    // list throws IndexOutOfBoundsException.
                    add(toIndex, removeAt(fromIndex))
                }

                it.copy(tasks = tasks)
            } else {
                it
            }
        }
    }

    fun onSave() {
        // Saving needs loaded Content and is ignored while a save is already running.
        val tasks = (_taskGroupState.value as? ConfigurableTaskGroupState.Content)?.tasks ?: return
        if (_isLoading.value) {
            return
        }

        _save(groupName.value, tasks)
    }

    private fun _save(name: String, tasks: List<ConfigurableTask>) {
        scope.launch {
            // The loading flag wraps the whole save and is cleared after every result branch.
            _isLoading.update { true }

            val result = saveGroup(taskGroupId, name, tasks)

            if (result == CreateNewOrUpdateTaskGroup.Result.Success) {
                onSaved()
            } else if (result is CreateNewOrUpdateTaskGroup.Result.InvalidInformationError) {
                showErrorPopUp("There are some invalid information, please review in order to save the group.")

                // Only non-null errors are written, so a null error leaves the previous value in
                // place.
                result.groupNameError?.let { error ->
                    _groupNameError.update { error }
                }

                result.tasksError?.let { error ->
                    _tasksError.update { error }
                }

                // Scroll to the first task that has errors
                scope.launch {
                    // Suspending stateIn(this) waits for each task's first hasErrors value, and
                    // the first task reporting true, or null, is published. compareAndSet retries
                    // if the target changed meanwhile. Cancelling this coroutine also stops the
                    // sharing coroutines that stateIn started in its scope.
                    while (true) {
                        val oldTask = _scrollToTask.value
                        val newTask = tasks.find { it.hasErrors.stateIn(this).value }

                        val isComplete = _scrollToTask.compareAndSet(oldTask, newTask)
                        if (isComplete) {
                            this@launch.cancel()
                            break
                        }
                    }
                }
            } else if (result is CreateNewOrUpdateTaskGroup.Result.Error) {
                // Falls back to a generic message when the error carries none.
                showErrorPopUp(result.message ?: "Unable to save group, please try again.")
            }

            _isLoading.update { false }
        }
    }

    fun onScrolledToTask() {
        _scrollToTask.update { null }
    }

    /**
     * Implemented by the host screen, which reports chosen tasks and removals back through the
     * passed callbacks.
     */
    interface Delegate {
        fun onBack()

        fun onAddNewTask(defaultName: String, onAdd: (ConfigurableTask) -> Unit)

        fun onConfigure(task: ConfigurableTask, onRemove: () -> Unit)
    }

    private fun loadTaskGroup() {
        // A new group has nothing to fetch and keeps the initial empty Content.
        if (taskGroupId == null) {
            return
        }

        _taskGroupState.update { ConfigurableTaskGroupState.Loading }

        scope.launch {
            val result = getGroup(taskGroupId)

            if (result is GetConfigurableTaskGroup.Result.Success) {
                _groupName.update { result.taskGroup.name }

                _taskGroupState.update { ConfigurableTaskGroupState.Content(result.taskGroup.tasks) }

                // Continues numbering after the loaded tasks, e.g. 3 loaded tasks make the next
                // default "Task 4".
                newTaskNumber = if (result.taskGroup.tasks.isNotEmpty()) result.taskGroup.tasks.size + 1 else 1
            } else if (result is GetConfigurableTaskGroup.Result.Error) {
                // The Error state lets the UI offer onRetryToLoadTaskGroup, which repeats this
                // load.
                _taskGroupState.update { ConfigurableTaskGroupState.Error(result.message ?: "Unable to load task group, try again") }
            }
        }
    }

    private fun makeDefaultTaskName(number: Int): String = "Task $number"

    private fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(PopUp {
                type = PopUp.Type.ERROR
                this.message = message
                // Dismissal goes through the same controller that shows the pop-up.
                onDismiss = {
                    popUpController.dismiss()
                }
            })
        }
    }
}
