/*
 * Wraps the view model's search handler as a no-argument callback that submits an empty query.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager

import com.renvozo.features.task_manager.TaskManagerViewModel

class ClearSearchAction(private val viewModel: TaskManagerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onSearch("")
    }
}
