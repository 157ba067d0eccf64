/*
 * Contract that turns a resolved ConfigureCommandTaskViewModel into the command-task screen's
 * composable content.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command

import androidx.compose.runtime.Composable
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigureCommandTaskViewModel

interface ConfigureCommandTaskScreenFactory {
    @Composable
    fun Compose(vm: ConfigureCommandTaskViewModel)
}
