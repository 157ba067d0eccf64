/*
 * Composable function object that renders the labeled numeric timeout input. The text shown comes
 * from the shared mutable field state, and each edit passes through TimeoutTextChangeListener,
 * which updates both that state and the task. The error state is taken from the task's observed
 * timeout field. The text field and the task value are kept in step only through that listener.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTaskField
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.compose.text_field.textFieldErrorState

internal class TimeoutTextField(
    private val timeoutTextField: MutableState<TextFieldValue>,
    private val timeout: State<ConfigurableTaskField<Int?>>,
    private val task: ConfigurableCommandTask,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LabeledTextField(
            value = timeoutTextField.value,
            onValueChange = TimeoutTextChangeListener(
                task = task,
                timeoutTextField = timeoutTextField,
            ),
            label = "Timeout (seconds)",
            enabled = true,
            state = timeout.value.error.textFieldErrorState(),
            placeholder = "1 - 300",
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
            ),
        )
    }
}
