/*
 * Forwards each invocation to the same retry handler that RetryAction calls, under a separate
 * callback type.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager

import com.renvozo.features.task_manager.TaskManagerViewModel

class SecondRetryAction(private val viewModel: TaskManagerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onRetry()
    }
}
