/*
 * Contract for drawing the add-value modal: an implementation receives the view model and a close
 * callback, and renders the content.
 */
package com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command

import androidx.compose.runtime.Composable
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.AddOtherSelectableValueViewModel

interface AddOtherSelectableValueModalFactory {

    @Composable
    fun Compose(
        viewModel: AddOtherSelectableValueViewModel,
        onClose: () -> Unit,
    )
}
