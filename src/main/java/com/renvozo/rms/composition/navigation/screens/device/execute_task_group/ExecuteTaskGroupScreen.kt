/*
 * Shows the task group execution screen. It resolves an ExecuteTaskGroupViewModel from the given
 * Koin scope and attaches lifecycle forwarding, then passes the model to the injected factory to
 * draw.
 */
package com.renvozo.rms.composition.navigation.screens.device.execute_task_group

import androidx.compose.runtime.Composable

import com.renvozo.feature.Screen
import com.renvozo.features.task_manager.execute_task_group.ExecuteTaskGroupViewModel
import com.renvozo.viewmodel.attachLifecycle

import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class ExecuteTaskGroupScreen(
    private val scope: Scope,
    private val factory: ExecuteTaskGroupScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        val viewModel = getViewModel<ExecuteTaskGroupViewModel>(scope = scope)

        // Forwards ON_START / ON_STOP to onAppear / onDisappear
        viewModel.attachLifecycle()

        // All layout is left to the factory, so this class only wires the model and its lifecycle.
        factory.Compose(viewModel)
    }
}
