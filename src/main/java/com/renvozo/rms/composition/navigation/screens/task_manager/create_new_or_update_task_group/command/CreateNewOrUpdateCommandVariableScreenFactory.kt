/*
 * Rendering contract for the command-variable create/update screen; the caller supplies the
 * resolved view model and a back callback.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command

import androidx.compose.runtime.Composable
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.CreateNewOrUpdateCommandVariableViewModel

interface CreateNewOrUpdateCommandVariableScreenFactory {

    @Composable
    fun Compose(
        viewModel: CreateNewOrUpdateCommandVariableViewModel,
        onBack: () -> Unit,
    )

}
