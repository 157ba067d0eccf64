/*
 * Stateless selector that returns a variable's key value, so two variables sharing a key value
 * yield equal results.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask

private object VariableKeySelector : (ConfigurableCommandTask.Variable) -> Any {

    override fun invoke(variable: ConfigurableCommandTask.Variable): Any {
        return variable.key.value
    }
}
