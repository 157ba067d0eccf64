/*
 * Backs a screen that configures a command task, with a TaskConfigurationMode supplying the
 * initial task, submit title, removability, submission and removal. Steps that need further UI go
 * through the Delegate, which calls back so this view model can write results into the task. The
 * two StateFlows are one-shot scroll requests: the view must call the matching onScrolled method
 * after scrolling so that the request clears.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.command

import com.renvozo.alerts.Alert
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.currentValue
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.getInitialTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.submitTitle
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.invokeRemoveIfPossible
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.isRemovable
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.submit
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.TaskConfigurationMode
import com.renvozo.viewmodel.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ConfigureCommandTaskViewModel(
    private val mode: TaskConfigurationMode<ConfigurableCommandTask>,
    private val alert: Alert.Coordinator,
    private val onBackCallback: () -> Unit,
    private val delegate: Delegate,
): ViewModel() {
    val submitTitle: String = mode.submitTitle
    val showRemoveAction: Boolean = mode.isRemovable
    /**
     * Obtained once at construction, and every handler below edits or submits this same instance.
     */
    val task: ConfigurableCommandTask = mode.getInitialTask()

    private val _scrollToVariablesEnd: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val scrollToVariablesEnd: StateFlow<Boolean> = _scrollToVariablesEnd.asStateFlow()

    /**
     * Starts at the first variable with errors, so an invalid task opens scrolled to it; null
     * means no scroll is pending.
     */
    private val _scrollToVariable = MutableStateFlow(getFirstErrorVariable(task))
    val scrollToVariable: StateFlow<ConfigurableCommandTask.Variable?> = _scrollToVariable.asStateFlow()

    fun onBack() {
        onBackCallback()
    }

    fun onSubmit() {
        // On failed submission, scroll to the first variable with errors
        if (!mode.submit(task)) _scrollToVariable.update { getFirstErrorVariable(task) }
    }

    fun onAddAcceptableCode() {
        delegate.onAddAcceptableCode { code ->
            val acceptableCodes = task.acceptableCodes.currentValue
            // Reuses any existing entry for the code so its other state is kept, then drops that
            // code and appends it, leaving one entry per code; e.g. codes [0, 1] plus 0 gives [1,
            // 0].
            val acceptableCode = acceptableCodes.firstOrNull { it.code == code } ?: ConfigurableCommandTask.AcceptableCode(code = code)

            task.setAcceptableCodes(acceptableCodes.filter { it.code != code } + listOf(acceptableCode))
        }
    }

    fun onAddVariable() {
        delegate.onCreateVariable(task) {
            // Set only once the delegate reports the variable as added, so the list scrolls to the
            // new last entry.
            _scrollToVariablesEnd.update { true }
        }
    }

    fun onScrolledToVariablesEnd() {
        _scrollToVariablesEnd.update { false }
    }

    fun onScrolledToVariable() {
        _scrollToVariable.update { null }
    }

    fun onRemove() {
        mode.invokeRemoveIfPossible()
    }

    fun onVariableActions(variable: ConfigurableCommandTask.Variable) {
        val onEdit = { delegate.onUpdateVariable(task, variable) }
        // Null for a blank description, which lets the delegate leave out the description action.
        val onShowDescription = variable.description.value.takeIf(String::isNotBlank)?.let {
            { explanationAlert(title = "Description", it) }
        }
        // Matches by uuid, so every variable that shares this uuid is removed.
        val onRemove = {
            val variables = task.variables.currentValue
            task.setVariables(variables.filter { it.uuid != variable.uuid })
        }

        delegate.onVariableActions(
            onEdit = onEdit,
            onShowDescription = onShowDescription,
            onRemove = onRemove
        )
    }

    fun onExplainCommandVariables() {
        explanationAlert(message = "You can use command variables by typing {variable_key} in the command input.")
    }

    /**
     * The alert's only button is OK, and it is given no action of its own.
     */
    private fun explanationAlert(title: String = "Notice", message: String) {
        alert.show(Alert {
            this.title = title
            this.message = message
            buttons = listOf(Alert.Button {
                this.title = "OK"
            })
        })
    }

    private fun getFirstErrorVariable(task: ConfigurableCommandTask): ConfigurableCommandTask.Variable? {
        // Takes the first variable in list order whose hasErrors is true, or null if none has
        // errors.
        return task.variables.currentValue.find { it.hasErrors }
    }

    /**
     * Callbacks passed into these methods are how the delegate reports results back to the view
     * model.
     */
    interface Delegate {
        fun onAddAcceptableCode(onAdd: (Int) -> Unit)
        fun onCreateVariable(task: ConfigurableCommandTask, onAdded: () -> Unit)
        fun onUpdateVariable(task: ConfigurableCommandTask, variable: ConfigurableCommandTask.Variable)
        fun onVariableActions(
            onEdit: () -> Unit,
            onShowDescription: (() -> Unit)?,
            onRemove: () -> Unit,
        )
    }
}
