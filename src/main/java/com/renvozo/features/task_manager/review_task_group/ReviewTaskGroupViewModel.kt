/*
 * Runs the screen where a task group's tasks are loaded, reviewed and then run together on the
 * group's devices. Creating the view model starts the load, so taskListState moves from Loading to
 * Content or Error, and onRetry repeats that load. onExecute starts a run only when no run is in
 * progress, the list has loaded and every task passes isValid. A run publishes one ProgressPopUp
 * through progressPopUp and changes it in place as pending responses arrive. It then turns that
 * pop-up into a success or error result and clears it on dismiss or after ten seconds.
 */
package com.renvozo.features.task_manager.review_task_group

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.alerts.pop_up.ProgressPopUp
import com.renvozo.features.task_manager.core.usecase.ExecuteTasks
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableTask
import com.renvozo.features.task_manager.review_task_group.usecase.GetReviewableGroupTasks
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class ReviewTaskGroupViewModel(
    private val group: Group,
    private val getTasks: GetReviewableGroupTasks,
    private val executeTasks: ExecuteTasks,
    private val delegate: Delegate,
    private val popUpController: PopUpController,
    private val alert: Alert.Coordinator,
) : ViewModel() {
    interface Delegate {
        fun onBack()
        fun onReview(task: ReviewableTask)
    }

    data class Group(
        val id: Int,
        val name: String,
        val deviceIds: List<Int>,
    )

    /**
     * Holds the running execution so that starting a new run cancels the previous one, together
     * with any auto-hide timer launched inside it.
     */
    private var executionJob: Job? = null

    val groupName: String = group.name

    /**
     * Starts at Loading, so the screen shows a loading state before the first fetch from init has
     * finished.
     */
    private val _taskListState =
        MutableStateFlow<ReviewableGroupTaskListState>(ReviewableGroupTaskListState.Loading)
    val taskListState = _taskListState.asStateFlow()

    /**
     * A null value means no progress pop-up is shown; _execute sets it and completion handling
     * clears it.
     */
    private val _progressPopUp = MutableStateFlow<ProgressPopUp?>(null)
    val progressPopUp = _progressPopUp.asStateFlow()

    /**
     * Blocks onExecute from starting a second run while a run is in progress; it is reset only
     * when a completed response arrives.
     */
    private val _executing = MutableStateFlow(false)
    val executing = _executing.asStateFlow()

    val popUp = popUpController.popUp

    init {
        getTasksInitially()
    }

    fun onBack() {
        delegate.onBack()
    }

    fun onExplainView() {
        alert.show(Alert {
            title = "Notice"
            message =
                "Before executing a group please, verify that all tasks are as expected and " +
                        "configured properly. Task execution will be carried out in the same order as " +
                        "tasks are provided here. To view full details of any specific task click on " +
                        "the list item below to expand. If a task has any variables created it is also " +
                        "possible to edit them here, but none of the edits will be saved after task " +
                        "group execution, changes are one-time only. To change variables permanently " +
                        "please, use edit mode."
            buttons = listOf(Alert.Button { title = "OK" })
        })
    }

    /**
     * Each retry launches a separate load without cancelling an earlier one, so whichever load
     * finishes last sets the final state.
     */
    fun onRetry() {
        getTasksInitially()
    }

    fun onReview(task: ReviewableTask) {
        delegate.onReview(task)
    }

    /**
     * Returns true only when a run actually starts; for example, with three loaded tasks where one
     * fails isValid, an error pop-up is shown and false is returned.
     */
    fun onExecute(): Boolean {
        if (_executing.value) return false
        // While the list is Loading or shows an Error there is nothing to run, so the call returns
        // false and shows no pop-up.
        val tasks = (_taskListState.value as? ReviewableGroupTaskListState.Content)
            ?.tasks ?: run { return false }

        // Every task's isValid is called, even after one has already returned false.
        if (tasks.map { it.isValid() }.any { it == false }) {
            showErrorPopUp("Some tasks have errors. Please review them before executing.")
            return false
        }

        _execute(tasks)
        return true
    }

    private fun _execute(tasks: List<ReviewableTask>) {
        executionJob?.cancel()
        // The flag is set before the coroutine launches, so a second tap that comes in straight
        // after is already rejected.
        _executing.value = true

        // One instance is kept for the whole run, and the state flow emits it only once; later
        // changes reach the screen only through this object's own fields.
        val up = ProgressPopUp {
            message = "Execution started"
            type = ProgressPopUp.Type.PROGRESS
        }

        _progressPopUp.value = up

        executionJob = scope.launch {
            // Inside the callback, this is the launched coroutine's scope, so the completion timer
            // runs as a child of executionJob.
            executeTasks(group.id, group.deviceIds, tasks) { response ->
                when (response) {
                    is ExecuteTasks.Response.Pending -> updateProgress(up, response)

                    is ExecuteTasks.Response.CompletedSuccessfully -> {
                        // The flag is reset before the result is handled, so a new run can begin
                        // while the result pop-up is still visible.
                        _executing.value = false
                        handleExecutionCompletion(up, this, response.message, true)
                    }

                    is ExecuteTasks.Response.CompletedWithError -> {
                        _executing.value = false
                        handleExecutionCompletion(
                            up,
                            this,
                            response.message ?: "Unable to execute, please try again.",
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * A pending response without progress clears any earlier bar; for example, a 2 of 5 display is
     * removed by a message that has no progress.
     */
    private fun updateProgress(up: ProgressPopUp, response: ExecuteTasks.Response.Pending) {
        up.type = ProgressPopUp.Type.PROGRESS
        up.message = response.message
        up.progress = if (response.progress != null) {
            ProgressPopUp.Progress(
                response.progress.message,
                response.progress.current,
                response.progress.total,
                response.progress.visualProgress
            )
        } else {
            null
        }
    }

    private fun handleExecutionCompletion(
        up: ProgressPopUp,
        inScope: CoroutineScope,
        message: String,
        success: Boolean
    ) {
        inScope.launch {
            up.type = if (success) ProgressPopUp.Type.SUCCESS else ProgressPopUp.Type.ERROR
            up.message = message
            up.progress = null
            // Dismissing the pop-up clears it at once instead of waiting for the timer.
            up.onDismiss = {
                _progressPopUp.value = null
            }
            // Hide the result pop-up automatically after a while
            delay(10.seconds)

            // Without this check, a timer left from an older, cancelled run could clear the pop-up
            // of a newer run.
            if (!isActive) return@launch

            _progressPopUp.value = null
        }
    }

    private fun getTasksInitially() {
        scope.launch {
            _taskListState.update { ReviewableGroupTaskListState.Loading }

            val response = getTasks(group.id)
            when (response) {
                is GetReviewableGroupTasks.Result.Success -> _taskListState.update {
                    ReviewableGroupTaskListState.Content(
                        response.tasks
                    )
                }

                is GetReviewableGroupTasks.Result.Error -> _taskListState.update {
                    // Falls back to a default message when the error result has no message of its
                    // own.
                    ReviewableGroupTaskListState.Error(
                        response.message ?: "Unable to load tasks, try again"
                    )
                }
            }
        }
    }

    /**
     * The pop-up clears itself on dismiss through the same controller whose popUp this view model
     * exposes.
     */
    private fun showErrorPopUp(message: String) {
        scope.launch {
            popUpController.show(PopUp {
                type = PopUp.Type.ERROR
                this.message = message
                onDismiss = { popUpController.dismiss() }
            })
        }
    }
}
