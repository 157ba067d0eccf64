/*
 * Builds the content of a modal that offers actions on a task group. A scaffold holds a top bar
 * titled "Actions" with its close button hidden, and its body hands the edit and remove callbacks
 * to TaskGroupActionsView. The system back gesture closes the modal through onClose.
 */
package com.renvozo.rms.composition.navigation.factory.modal.task_manager

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.task_manager.TaskGroupActionsModalFactory
import com.renvozo.rms.composition.presentation.view.task_manager.group.TaskGroupActionsView

class DefaultTaskGroupActionsModalFactory : TaskGroupActionsModalFactory {
    @Composable
    override fun Compose(onEdit: (() -> Unit)?, onRemove: () -> Unit, onClose: () -> Unit) {
        // The top bar hides its close button, so this back handler is the only exit this code
        // provides; back presses call onClose instead of the default back behaviour.
        BackHandler(onBack = { onClose() })
        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(title = "Actions", showCloseButton = false)
            },
            content = {
                TaskGroupActionsView(
                    horizontalPadding = 16.dp,
                    onEdit = onEdit,
                    onRemove = onRemove
                )
            }
        )
    }
}
