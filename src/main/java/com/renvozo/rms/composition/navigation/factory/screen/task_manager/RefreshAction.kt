/*
 * Turns the view model's refresh handler into a no-argument callback, forwarding each call
 * unchanged.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager

import com.renvozo.features.task_manager.TaskManagerViewModel

class RefreshAction(private val viewModel: TaskManagerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onRefresh()
    }
}
