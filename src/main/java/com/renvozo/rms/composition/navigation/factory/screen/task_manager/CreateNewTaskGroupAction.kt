/*
 * Exposes the view model's task-group creation as a no-argument callback, forwarding each call
 * once.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager

import com.renvozo.features.task_manager.TaskManagerViewModel

class CreateNewTaskGroupAction(private val viewModel: TaskManagerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onCreateNewTaskGroup()
    }
}
