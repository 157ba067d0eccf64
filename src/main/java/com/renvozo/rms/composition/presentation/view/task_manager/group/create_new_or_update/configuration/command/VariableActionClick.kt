/*
 * Binds one variable to a shared onActions callback so it can serve as a no-argument click
 * handler; each invoke passes that same variable.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask

internal class VariableActionClick(
    private val onActions: (ConfigurableCommandTask.Variable) -> Unit,
    private val variable: ConfigurableCommandTask.Variable
) : () -> Unit {

    override fun invoke() {
        onActions(variable)
    }
}
