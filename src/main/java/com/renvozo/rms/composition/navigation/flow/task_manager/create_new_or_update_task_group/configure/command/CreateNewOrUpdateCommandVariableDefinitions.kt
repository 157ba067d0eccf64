/*
 * Bundles a command task, an optional one of its variables, and a callback to run after saving,
 * into one value.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.command

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask

/**
 * Generated equals and hashCode include onSaved, so two instances with the same task and variable
 * still differ unless they share the lambda instance.
 */
data class CreateNewOrUpdateCommandVariableDefinitions(
    val task: ConfigurableCommandTask,
    val variable: ConfigurableCommandTask.Variable?,
    val onSaved: () -> Unit,
)
