package com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command

import androidx.compose.runtime.Composable
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.AddAcceptableCodeViewModel

/**
 * Composable contract that draws the code entry around an existing view model, showing
 * codePlaceholder and dismissing through onClose.
 */
interface AddAcceptableCodeModalFactory {
    @Composable
    fun Compose(
        viewModel: AddAcceptableCodeViewModel,
        codePlaceholder: String,
        onClose: () -> Unit
    )
}
