/*
 * Lets the screen report a finished scroll-to-top through a no-argument callback that notifies the
 * view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager

import com.renvozo.features.task_manager.TaskManagerViewModel

class ScrollToTopDoneAction(private val viewModel: TaskManagerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onScrollToTopDone()
    }
}
