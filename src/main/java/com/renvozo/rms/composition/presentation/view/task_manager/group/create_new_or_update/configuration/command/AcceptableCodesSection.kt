/*
 * Renders the acceptable-codes editor as a composable function object: the current code list is
 * read from the observed field state, adding is handed to the supplied callback, and removal goes
 * straight to the task through RemoveAcceptableCodeListener.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTaskField
import com.renvozo.rms.compose.components.textField.TextFieldState

private class AcceptableCodesSection(
    private val acceptableCodesFieldState: TextFieldState,
    private val onAddAcceptableCode: () -> Unit,
    private val acceptableCodes: State<ConfigurableTaskField<List<ConfigurableCommandTask.AcceptableCode>>>,
    private val task: ConfigurableCommandTask,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading acceptableCodes.value here ties this composition to that state, so any change to
        // the code list recomposes the field; a new remove listener is built on each
        // recomposition.
        AcceptableCodesField(
            codes = acceptableCodes.value.value,
            state = acceptableCodesFieldState,
            onAdd = onAddAcceptableCode,
            onRemove = RemoveAcceptableCodeListener(task),
        )
    }
}
