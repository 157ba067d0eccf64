/*
 * Contract that turns a resolved CreateNewOrUpdateTaskGroupViewModel into the screen's composable
 * content.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group

import androidx.compose.runtime.Composable
import com.renvozo.features.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupViewModel

interface CreateNewOrUpdateTaskGroupScreenFactory {
    @Composable
    fun Compose(vm: CreateNewOrUpdateTaskGroupViewModel)
}
