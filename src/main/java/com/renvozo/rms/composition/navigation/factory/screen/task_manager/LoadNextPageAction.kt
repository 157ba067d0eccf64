/*
 * Exposes next-page loading as a no-argument callback that forwards each invocation to the view
 * model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager

import com.renvozo.features.task_manager.TaskManagerViewModel

class LoadNextPageAction(private val viewModel: TaskManagerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onLoadNextPage()
    }
}
