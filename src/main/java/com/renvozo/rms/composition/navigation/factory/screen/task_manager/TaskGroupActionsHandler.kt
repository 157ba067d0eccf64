/*
 * Adapts the view model's per-group actions handler to a one-argument function type, passing each
 * received task group through unchanged.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager

import com.renvozo.features.task_manager.TaskManagerViewModel
import com.renvozo.features.task_manager.core.TaskGroup

class TaskGroupActionsHandler(private val viewModel: TaskManagerViewModel) : (TaskGroup) -> Unit {
    override fun invoke(group: TaskGroup) {
        viewModel.onActions(group)
    }
}
