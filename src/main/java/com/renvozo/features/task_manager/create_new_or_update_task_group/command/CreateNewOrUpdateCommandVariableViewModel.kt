/*
 * Backs a form for adding or editing one command-task variable. All form state sits in one
 * StateFlow of VariableForm, which starts empty in Create mode or filled from the existing
 * variable in Edit mode. Each change handler swaps in a newly built ConfigurableTaskField for the
 * edited field. onSave reads the form once, runs the validator, and either hands a
 * ConfiguredVariable to the mode's onSave callback or writes the validator's per-field errors back
 * into the flow. Adding a selectable value is handed to the Delegate, which calls back with the
 * chosen string.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.command

import com.renvozo.alerts.Alert
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTaskField
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CreateNewOrUpdateCommandVariableViewModel(
    private val mode: Mode,
    private val validator: ConfigurableCommandTaskVariableValidator,
    private val alert: Alert.Coordinator,
    private val delegate: Delegate
) : ViewModel() {

    /**
     * Gives "Add variable" in Create mode and "Edit variable" in Edit mode.
     */
    val viewTitle = "${
        when (mode) {
            is Mode.Create -> "Add"
            is Mode.Edit -> "Edit"
        }
    } variable"

    /**
     * Edit mode copies the variable's four fields as they are, so any value or error they already
     * hold shows up at once.
     */
    private val _variableForm = MutableStateFlow(
        when (mode) {
            is Mode.Create -> VariableForm.empty()
            is Mode.Edit -> VariableForm(
                key = mode.variable.key,
                defaultValue = mode.variable.defaultValue,
                description = mode.variable.description,
                otherValues = mode.variable.otherValues
            )
        }
    )
    val variableForm: StateFlow<VariableForm> = _variableForm.asStateFlow()

    /**
     * The field holders carry a value plus an error, and onSave fills that error in.
     */
    data class VariableForm(
        val key: ConfigurableTaskField<String>,
        val defaultValue: ConfigurableTaskField<String>,
        val description: ConfigurableTaskField<String>,
        val otherValues: ConfigurableTaskField<List<String>>
    ) {
        companion object {
            fun empty() = VariableForm(
                key = ConfigurableTaskField(""),
                defaultValue = ConfigurableTaskField(""),
                description = ConfigurableTaskField(""),
                otherValues = ConfigurableTaskField(listOf())
            )
        }
    }

    /**
     * Builds a new field from the text alone instead of copying the old one, so the field does not
     * keep the error that onSave copied onto it.
     */
    fun onKeyChanged(key: String) {
        _variableForm.update { it.copy(key = ConfigurableTaskField(key)) }
    }

    fun onExplainKeyField() = explanationAlert("Variable key can only consist of alphanumeric characters (first character must be a letter) and underscores ( _ )")

    fun onDefaultValueChanged(defaultValue: String) {
        _variableForm.update { it.copy(defaultValue = ConfigurableTaskField(defaultValue)) }
    }

    fun onDescriptionChanged(description: String) {
        _variableForm.update { it.copy(description = ConfigurableTaskField(description)) }
    }

    fun onExplainDescriptionField() =
        explanationAlert("Only used for management reasons to clarify the purpose of the variable.")

    /**
     * The update runs only when the delegate calls back. Any equal entry is removed before
     * appending, so adding "b" to [a, b, c] gives [a, c, b]: no duplicates, newest last.
     */
    fun onAddOtherValue() {
        delegate.onAddOtherSelectableValue { otherValue ->
            _variableForm.update {
                it.copy(
                    otherValues = ConfigurableTaskField(
                        it.otherValues.value.filter { it != otherValue } + otherValue
                    )
                )
            }
        }
    }

    /**
     * Removes every equal entry. If the value is not present, the list stays the same.
     */
    fun onRemoveOtherValue(otherValue: String) {
        _variableForm.update {
            it.copy(
                otherValues = ConfigurableTaskField(
                    it.otherValues.value.filter { it != otherValue }
                )
            )
        }
    }

    fun onExplainOtherValuesField() = explanationAlert("Will be presented as a select option for variable, when executing task.")

    /**
     * On success the form state is left untouched; only the mode's callback runs.
     */
    fun onSave() {
        val variableForm = _variableForm.value

        val fields = ConfiguredVariable(
            key = variableForm.key.value,
            defaultValue = variableForm.defaultValue.value,
            description = variableForm.description.value,
            otherValues = variableForm.otherValues.value
        )
        // The when covers both validator outcomes, Valid and Invalid.
        when (val result = validator(fields)) {
            ConfigurableCommandTaskVariableValidator.Result.Valid -> mode.onSave(fields)
            is ConfigurableCommandTaskVariableValidator.Result.Invalid -> {
                // Each field keeps its current value and takes the matching error from the result.
                _variableForm.value = variableForm.copy(
                    key = variableForm.key.copy(error = result.keyError),
                    defaultValue = variableForm.defaultValue.copy(error = result.defaultValueError),
                    description = variableForm.description.copy(error = result.descriptionError),
                    otherValues = variableForm.otherValues.copy(error = result.otherValuesError)
                )
            }
        }
    }

    /**
     * Shows a one-button "Notice" alert that all three explain handlers share.
     */
    private fun explanationAlert(message: String) {
        alert.show(
            Alert {
                title = "Notice"
                this.message = message
                buttons = listOf(Alert.Button { title = "OK" })
            }
        )
    }

    /**
     * The save callback comes from the mode, so the caller chooses what happens with a valid
     * variable in both Create and Edit.
     */
    sealed class Mode(
        open val onSave: (variable: ConfiguredVariable) -> Unit
    ) {
        data class Create(
            override val onSave: (variable: ConfiguredVariable) -> Unit
        ) : Mode(onSave)

        data class Edit(
            val variable: ConfigurableCommandTask.Variable,
            override val onSave: (variable: ConfiguredVariable) -> Unit
        ) : Mode(onSave)
    }

    /**
     * The implementer picks the new value and calls onAdd with it.
     */
    interface Delegate {
        fun onAddOtherSelectableValue(onAdd: (newSelectableValue: String) -> Unit)
    }
}
