package com.renvozo.features.task_manager.review_task_group

import com.renvozo.alerts.Alert
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableCommandTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Task group review screen "command" task edit screen ViewModel.
 *
 *
 * Interacts with [ReviewableCommandTask] task. Provides it to the screen,
 * validates on save, applies changes to [originalTask] task.
 */
class ReviewCommandTaskViewModel(
    private val originalTask: ReviewableCommandTask,
    private val alert: Alert.Coordinator,
    private val delegate: Delegate
) : ViewModel() {
    /**
     * Delegate of [ReviewCommandTaskViewModel].
     */
    interface Delegate {
        /**
         * Callback for back button click.
         */
        fun onBack()
    }

    /**
     * Edited command task copy.
     */
    val task: ReviewableCommandTask = originalTask.deepCopy()

    /**
     * Observe whether save button can be pressed.
     */
    val canSave: StateFlow<Boolean> = task.variables.map { variables ->
        variables.isNotEmpty()
    }.stateIn(scope, SharingStarted.WhileSubscribed(), false)

    private val _scrollToVariable: MutableStateFlow<ReviewableVariable?> =
        MutableStateFlow(null)

    /**
     * Scroll to variable request observation.
     */
    val scrollToVariable: StateFlow<ReviewableVariable?> =
        _scrollToVariable.asStateFlow()

    init {
        // When the screen opens, it points to the first variable that already has an error.
        searchForVariableWithError()
    }

    /**
     * Back button press callback. Asks for confirmation if the task
     * was changed, otherwise calls [delegate]'s [Delegate.onBack].
     */
    fun onBack() {
        // The edited copy is compared with the untouched original; while they are equal nothing
        // would be lost, so the screen closes without asking.
        if (task != originalTask) {
            showGoBackConfirmationAlert()
            return
        }

        delegate.onBack()
    }

    /**
     * Called to signify that this task's state can be saved to the [originalTask].
     * Validates whole task.
     *
     * Scrolls to first found invalid variable if validation fails.
     *
     * Calls [delegate]'s [Delegate.onBack] if save was successful.
     */
    fun onSave() {
        // Mirrors the save button state, so a task with no variables is never saved.
        if (!canSave.value) {
            return
        }

        if (!task.isValid()) {
            searchForVariableWithError()
            return
        }

        // Changes reach the original only here, so leaving by back or by the alert discards the
        // edited copy.
        originalTask.takeChanges(task)
        delegate.onBack()
    }

    /**
     * Called when [scrollToVariable]'s observing view is done scrolling.
     */
    fun onScrollToVariableDone() {
        // Cleared after scrolling so the same variable can be requested again, since a StateFlow
        // ignores a value equal to its current one.
        _scrollToVariable.value = null
    }

    private fun showGoBackConfirmationAlert() {
        alert.show(
            Alert {
                title = "Are you sure to go back?"
                message = "If you go back, all changes will be lost."
                buttons = listOf(
                    Alert.Button.Cancel(),
                    Alert.Button {
                        title = "Go back"
                        // Confirming closes the screen without taking any changes from the copy.
                        onClick = delegate::onBack
                    }
                )
            }
        )
    }

    private fun searchForVariableWithError() {
        val invalidVariable = task.variables.value.find { variable ->
            variable.error != null
        }

        if (invalidVariable != null) {
            // Left unchanged when no variable has an error, so a pending scroll request is kept.
            _scrollToVariable.value = invalidVariable
        }
    }
}
