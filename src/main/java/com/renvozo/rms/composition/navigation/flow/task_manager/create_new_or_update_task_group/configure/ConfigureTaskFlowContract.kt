/*
 * Declares the two ways a task configure flow can start: editing an existing task or creating a
 * new one.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask
import org.koin.core.component.KoinScopeComponent

/**
 * Extending KoinScopeComponent gives each flow the scope that the delegate links to its own.
 */
interface ConfigureTaskFlowContract<T : ConfigurableTask> : KoinScopeComponent {
    fun start(task: T, onRemove: () -> Unit)
    /**
     * In create mode the flow starts from defaultName and hands the created task of type T to
     * onAdd.
     */
    fun start(defaultName: String, onAdd: (T) -> Unit)
}
