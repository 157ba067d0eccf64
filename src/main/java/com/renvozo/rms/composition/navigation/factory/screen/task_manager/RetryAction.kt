/*
 * Wraps the view model's retry handler as a no-argument callback, forwarding each invocation
 * directly.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager

import com.renvozo.features.task_manager.TaskManagerViewModel

class RetryAction(private val viewModel: TaskManagerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onRetry()
    }
}
