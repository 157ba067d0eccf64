/*
 * Supplies the composable UI that ExecuteTaskGroupScreen draws for the model it resolved from its
 * scope.
 */
package com.renvozo.rms.composition.navigation.screens.device.execute_task_group

import androidx.compose.runtime.Composable

import com.renvozo.features.task_manager.execute_task_group.ExecuteTaskGroupViewModel

interface ExecuteTaskGroupScreenFactory {

    @Composable
    fun Compose(viewModel: ExecuteTaskGroupViewModel)
}
