/*
 * Function object that passes each edited command string unchanged to task.setCommand, so the task
 * holds the command text.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask

private class CommandTextChangeListener(private val task: ConfigurableCommandTask) : (String) -> Unit {
    override fun invoke(value: String) {
        task.setCommand(value)
    }
}
