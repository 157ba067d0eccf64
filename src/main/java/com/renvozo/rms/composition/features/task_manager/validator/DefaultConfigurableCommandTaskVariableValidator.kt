/*
 * Checks one variable that is being added to, or edited in, a command task. It reports a key error
 * and a default-value error as separate fields. The key must be non-empty, must match an
 * identifier-like pattern and must not duplicate another key among the task's current variables.
 * The default value only has to be non-empty.
 */
package com.renvozo.rms.composition.features.task_manager.validator

import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigurableCommandTaskVariableValidator
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfiguredVariable
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.currentValue

class DefaultConfigurableCommandTaskVariableValidator(
    private val task: ConfigurableCommandTask,
    private val updatableVariable: ConfigurableCommandTask.Variable? = null,
) : ConfigurableCommandTaskVariableValidator {
    override fun invoke(variable: ConfiguredVariable): ConfigurableCommandTaskVariableValidator.Result {
        // Both checks run before the result is chosen, so a variable with a bad key and an empty
        // default gets both messages in one Invalid result.
        val validateKey = validateKey(variable)
        val validateDefaultValue = validateDefaultValue(variable)
        return if (validateKey != null || validateDefaultValue != null) {
            ConfigurableCommandTaskVariableValidator.Result.Invalid(
                keyError = validateKey,
                defaultValueError = validateDefaultValue
            )
        } else {
            ConfigurableCommandTaskVariableValidator.Result.Valid
        }
    }

    private fun validateKey(configured: ConfiguredVariable): String? {
        val variables: List<ConfigurableCommandTask.Variable> = task.variables.currentValue
        // When editing an existing variable, its own key is not counted as a duplicate
        val hasKey = variables.count {
            if (updatableVariable != null) {
                it.key.value == configured.key && it.uuid != updatableVariable.uuid
            } else {
                it.key.value == configured.key
            }
        } > 0

        // Rules are tried in order and only the first failure is reported. An empty key gets "Key
        // is required." rather than the format message. "1abc" fails the pattern, which needs a
        // letter or underscore first. "my_var" passes and is then checked for a duplicate.
        return when {
            configured.key.isEmpty() -> "Key is required."
            !configured.key.matches(Regex("^[a-zA-Z_][a-zA-Z_0-9]*\$")) -> "Please match the requested format."
            hasKey -> "A variable with the same key already exists."
            else -> null
        }
    }

    private fun validateDefaultValue(configured: ConfiguredVariable): String? {
        return if (configured.defaultValue.isEmpty()) {
            "Default value is required."
        } else null
    }
}
