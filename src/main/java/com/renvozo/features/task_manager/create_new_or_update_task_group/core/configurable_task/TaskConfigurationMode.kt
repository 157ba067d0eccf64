/*
 * Create supplies a task factory and an onAdd callback, while Edit carries an existing task plus
 * onDone and onRemove callbacks.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task

sealed interface TaskConfigurationMode<T : ConfigurableTask> {
    class Create<T : ConfigurableTask>(
        val taskFactory: () -> T,
        val onAdd: (T) -> Unit
    ) : TaskConfigurationMode<T>

    class Edit<T : ConfigurableTask>(
        val task: T,
        val onDone: () -> Unit,
        val onRemove: () -> Unit
    ) : TaskConfigurationMode<T>
}
