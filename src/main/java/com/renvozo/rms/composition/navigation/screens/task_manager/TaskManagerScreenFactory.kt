/*
 * Draws the task manager UI from a resolved view model, with a callback for opening the drawer.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager

import androidx.compose.runtime.Composable

import com.renvozo.features.task_manager.TaskManagerViewModel

interface TaskManagerScreenFactory {
    @Composable
    fun Compose(viewModel: TaskManagerViewModel, onOpenDrawer: () -> Unit)
}
