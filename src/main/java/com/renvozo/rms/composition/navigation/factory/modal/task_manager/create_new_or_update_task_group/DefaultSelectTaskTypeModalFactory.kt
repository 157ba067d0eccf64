/*
 * Builds the content of a modal where the user picks one of the given task type options. A
 * scaffold holds a top bar whose title is passed as a composable TLTModalTopBarTitle, and its body
 * is SelectTaskTypeView. A selected option goes straight to onSelected. This code never calls
 * onClose after a selection, so closing the modal is left to the caller or to the back gesture.
 */
package com.renvozo.rms.composition.navigation.factory.modal.task_manager.create_new_or_update_task_group

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.compose.components.layout.TLTModalTopBarTitle
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.SelectTaskTypeModalFactory
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.TaskTypeOption
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.SelectTaskTypeView

class DefaultSelectTaskTypeModalFactory : SelectTaskTypeModalFactory {
    @Composable
    override fun Compose(
        options: List<TaskTypeOption>,
        onSelected: (TaskTypeOption) -> Unit,
        onClose: () -> Unit
    ) {
        // The close button is hidden, so a back press calling onClose is the only dismissal this
        // code wires up.
        BackHandler(onBack = { onClose() })
        // The options list reaches the view as given, so its order and what an empty list shows
        // are left to SelectTaskTypeView.
        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(
                    showCloseButton = false,
                    title = {
                        TLTModalTopBarTitle(
                            title = "Select task type"
                        )
                    },
                )
            },
            content = {
                SelectTaskTypeView(
                    options = options,
                    onSelected = onSelected
                )
            }
        )
    }
}
