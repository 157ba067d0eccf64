/*
 * Holds the editable form state of one command task. Each field lives in its own StateFlow,
 * wrapped with an optional error message, and is exposed read-only for observers. Value setters
 * replace a value and clear that field's error. Error setters change only the message. hasErrors
 * folds every field's error state, plus each variable's own subfield errors, into one flag.
 * deepCopy and takeChanges move the full state, errors included, between instances that share a
 * uuid. equals compares uuid and current values but ignores errors.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task

import com.renvozo.utils.generateUUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Represents command task in ui form. Contains fields that may be invalid.
 */
class ConfigurableCommandTask(
    override val uuid: String = generateUUID(),
    override val initialName: String,
    override val initialStopTaskGroupOnFailure: Boolean,
    private val validator: ((ConfigurableCommandTask) -> Boolean),
    initialCommand: String = "",
    initialTimeout: Int? = null,
    initialAcceptableCodes: List<AcceptableCode> = emptyList(),
    initialVariables: List<Variable> = emptyList()
) : ConfigurableTask(uuid, initialName, initialStopTaskGroupOnFailure) {

    override val _name: MutableStateFlow<ConfigurableTaskField<String>> = MutableStateFlow(
        ConfigurableTaskField(initialName)
    )

    override val _stopTaskGroupOnFailure: MutableStateFlow<Boolean> = MutableStateFlow(
        initialStopTaskGroupOnFailure
    )

    private val _command: MutableStateFlow<ConfigurableTaskField<String>> = MutableStateFlow(
        ConfigurableTaskField(initialCommand)
    )
    val command = _command.asStateFlow()

    private val _variables: MutableStateFlow<ConfigurableTaskField<List<Variable>>> =
        MutableStateFlow(
            ConfigurableTaskField(initialVariables)
        )
    val variables = _variables.asStateFlow()

    private val _timeout: MutableStateFlow<ConfigurableTaskField<Int?>> = MutableStateFlow(
        ConfigurableTaskField(initialTimeout)
    )
    val timeout = _timeout.asStateFlow()

    private val _acceptableCodes: MutableStateFlow<ConfigurableTaskField<List<AcceptableCode>>> =
        MutableStateFlow(
            ConfigurableTaskField(initialAcceptableCodes)
        )
    val acceptableCodes = _acceptableCodes.asStateFlow()

    /**
     * True when any of the five fields holds an error or any variable has an error in one of its
     * own subfields. _variables feeds two inputs: one for the list-level error and one for the
     * per-variable errors. combine first emits once every input has emitted, which mapped
     * StateFlows do at once.
     */
    override val hasErrors = combine(
        _name.map(::getHasError),
        _command.map(::getHasError),
        _variables.map(::getHasError),
        _variables.map { it.value.any { variable -> variable.hasErrors } },
        _timeout.map(::getHasError),
        _acceptableCodes.map(::getHasError)
    ) { hasErrors -> hasErrors.any { it } }

    /**
     * Editing a value clears that field's error, so a message written for the old value does not
     * stay on the new one.
     */
    fun setCommand(value: String) {
        _command.update { it.copy(value = value, error = null) }
    }

    /**
     * Only the message changes and the value is kept; passing null removes the message without
     * touching the input.
     */
    fun setCommandError(value: String?) {
        _command.update { it.copy(error = value) }
    }

    fun setVariables(value: List<Variable>) {
        _variables.update { it.copy(value = value, error = null) }
    }

    fun setVariablesError(value: String?) {
        _variables.update { it.copy(error = value) }
    }

    fun setTimeout(value: Int?) {
        _timeout.update { it.copy(value = value, error = null) }
    }

    fun setTimeoutError(value: String?) {
        _timeout.update { it.copy(error = value) }
    }

    fun setAcceptableCodes(value: List<AcceptableCode>) {
        _acceptableCodes.update { it.copy(value = value, error = null) }
    }

    /**
     * Entries are matched by key, not by code, so two entries with the same code stay distinct.
     * For example, with entries a:0 and b:0, removing b leaves a:0. Removing also clears the
     * list's error.
     */
    fun removeAcceptableCode(value: AcceptableCode) {
        _acceptableCodes.update {
            it.copy(value = it.value.filter { p -> p.key != value.key }, error = null)
        }
    }

    fun setAcceptableCodesError(value: String?) {
        _acceptableCodes.update { it.copy(error = value) }
    }

    /**
     * The result comes entirely from the validator lambda given at construction, which receives
     * this instance.
     */
    override fun validate(): Boolean {
        return validator(this)
    }

    /**
     * Copies the state of [from] into this task, only if both describe the same task.
     */
    fun takeChanges(from: ConfigurableCommandTask) {
        // A task with a different uuid is ignored without any signal to the caller.
        if (uuid != from.uuid) return

        // Every source field is read before any flow of this task is updated.
        val nameField = from._name.value.deepCopy()
        val stopOnFailure = from._stopTaskGroupOnFailure.value
        val commandField = from._command.value.deepCopy()
        val variablesField = from._variables.value.deepCopy()
        val timeoutField = from._timeout.value.deepCopy()
        val acceptableCodesField = from._acceptableCodes.value.deepCopy()

        _name.update { nameField }
        _stopTaskGroupOnFailure.update { stopOnFailure }
        _command.update { commandField }
        // List items are copied one by one too, so this task's variables and codes are new
        // instances rather than the ones held by from.
        _variables.update {
            variablesField.copy(value = variablesField.value.map(Variable::deepCopy))
        }
        _timeout.update { timeoutField }
        _acceptableCodes.update {
            acceptableCodesField.copy(value = acceptableCodesField.value.map(AcceptableCode::deepCopy))
        }
    }

    override fun deepCopy(): ConfigurableCommandTask {
        val nameField = _name.value
        val timeSpentField = _stopTaskGroupOnFailure.value
        val commandField = _command.value
        val variablesField = _variables.value
        val timeoutField = _timeout.value
        val acceptableCodesField = _acceptableCodes.value

        // The copy keeps the same uuid and validator, so it is equal to this task and can later be
        // passed back through takeChanges.
        val commandTask = ConfigurableCommandTask(
            uuid = uuid,
            initialName = nameField.value,
            initialStopTaskGroupOnFailure = timeSpentField,
            initialCommand = commandField.value,
            initialTimeout = timeoutField.value,
            initialAcceptableCodes = acceptableCodesField.value.map(AcceptableCode::deepCopy),
            initialVariables = variablesField.value.map(Variable::deepCopy),
            validator = validator
        )

        // The constructor takes only values, so errors are applied afterwards; without these calls
        // the copy would lose every message.
        commandTask.setNameError(nameField.error)
        commandTask.setCommandError(commandField.error)
        commandTask.setVariablesError(variablesField.error)
        commandTask.setTimeoutError(timeoutField.error)
        commandTask.setAcceptableCodesError(acceptableCodesField.error)

        return commandTask
    }

    /**
     * Only uuid is hashed, which stays consistent with equals because equal tasks always share a
     * uuid.
     */
    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    /**
     * Error messages are not compared, so two tasks that differ only in their errors are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfigurableCommandTask
        if (uuid != other.uuid) return false
        if (_name.value.value != other._name.value.value) return false
        if (_stopTaskGroupOnFailure.value != other._stopTaskGroupOnFailure.value) return false
        if (_command.value.value != other._command.value.value) return false
        if (_variables.value.value != other._variables.value.value) return false
        if (_timeout.value.value != other._timeout.value.value) return false
        if (_acceptableCodes.value.value != other._acceptableCodes.value.value) return false
        return true
    }

    /**
     * One variable with its own per-field errors; its uuid is separate from its key.
     */
    data class Variable(
        val uuid: String = generateUUID(),
        val key: ConfigurableTaskField<String>,
        val defaultValue: ConfigurableTaskField<String>,
        val description: ConfigurableTaskField<String>,
        val otherValues: ConfigurableTaskField<List<String>>
    ) {
        /**
         * The default value comes first, then the others: a default x with others [y, z] gives [x,
         * y, z].
         */
        val values get() = listOf(defaultValue.value) + otherValues.value

        /**
         * The list only collects the four fields so any can check each one's error.
         */
        val hasErrors get() = listOf(
            key, defaultValue, description, otherValues
        ).any { it.hasError }

        fun deepCopy() = copy(
            key = key.deepCopy(),
            defaultValue = defaultValue.deepCopy(),
            description = description.deepCopy(),
            otherValues = otherValues.deepCopy()
        )

        companion object {
            /**
             * Create new Variable from values
             */
            fun from(
                key: String, defaultValue: String, description: String, otherValues: List<String>
            ) = Variable(
                key = ConfigurableTaskField(key),
                defaultValue = ConfigurableTaskField(defaultValue),
                description = ConfigurableTaskField(description),
                otherValues = ConfigurableTaskField(otherValues)
            )
        }
    }

    /**
     * key defaults to a fresh UUID and is what removeAcceptableCode matches on; deepCopy keeps
     * that key because copy reuses both fields.
     */
    data class AcceptableCode(val key: String = generateUUID(), val code: Int) {
        fun deepCopy() = copy()
    }

}
