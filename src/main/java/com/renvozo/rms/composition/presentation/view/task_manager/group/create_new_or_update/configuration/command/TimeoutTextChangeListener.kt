/*
 * Filters timeout edits before they reach the field state and the task; text that is neither empty
 * nor an Int is dropped, so the field keeps its last value.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask

internal class TimeoutTextChangeListener(
    private val task: ConfigurableCommandTask,
    private val timeoutTextField: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        val intValue = value.text.toIntOrNull()
        if (value.text.isEmpty()) {
            timeoutTextField.value = value
            task.setTimeout(null)
        } else if (intValue != null) {
            // Writing back intValue.toString() normalizes the shown text, so typing "007" stores
            // and shows 7 and "+5" shows "5"; a lone "-" fails to parse and is ignored.
            timeoutTextField.value =
                value.copy(
                    text = intValue.toString(),
                )
            task.setTimeout(intValue)
        }
    }
}
