/*
 * Composable function object that turns the command field's current error into a text-field state
 * through textFieldErrorState, passing its nullable result on as is.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTaskField
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.textFieldErrorState

private class CommandTextFieldErrorState(private val command: State<ConfigurableTaskField<String>>) : @Composable () -> TextFieldState? {
    @Composable
    override fun invoke(): TextFieldState? {
        // Reading command.value inside the composable subscribes to it, so a changed error
        // recomposes the caller with a fresh state.
        return command.value.error.textFieldErrorState()
    }
}
