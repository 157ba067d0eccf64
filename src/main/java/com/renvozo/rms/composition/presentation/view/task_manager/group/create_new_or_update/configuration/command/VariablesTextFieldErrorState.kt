/*
 * Composable function object that maps the variables field's current error to a text-field state
 * through textFieldErrorState, recomposing the caller when the observed field changes.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTaskField
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.textFieldErrorState

private class VariablesTextFieldErrorState(
    private val variables: State<ConfigurableTaskField<List<ConfigurableCommandTask.Variable>>>,
) : @Composable () -> TextFieldState? {
    @Composable
    override fun invoke(): TextFieldState? {
        // Only the field's error is used here; the variable list itself is not read.
        return variables.value.error.textFieldErrorState()
    }
}
