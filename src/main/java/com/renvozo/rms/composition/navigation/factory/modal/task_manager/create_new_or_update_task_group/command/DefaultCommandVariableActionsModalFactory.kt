/*
 * Shows a modal of actions for a command variable under a "variable" title and forwards the
 * caller's edit, show-description and remove callbacks to the actions view. The system back action
 * calls onClose. onClose is not passed to the view, so closing after an action is up to the
 * callbacks the caller supplies.
 */
package com.renvozo.rms.composition.navigation.factory.modal.task_manager.create_new_or_update_task_group.command

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.text.TLTModalText
import com.renvozo.rms.compose.resources.Res
import com.renvozo.rms.compose.util.asUiText
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command.CommandVariableActionsModalFactory
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command.CommandVariableActionsView

class DefaultCommandVariableActionsModalFactory : CommandVariableActionsModalFactory {

    @Composable
    override fun Compose(
        onEdit: () -> Unit,
        onShowDescription: (() -> Unit)?,
        onRemove: () -> Unit,
        onClose: () -> Unit
    ) {
        BackHandler(onBack = onClose)

        TLTModalScaffold(
            topBar = {
                TLTModalText(
                    text = Res.string.variable.asUiText(),
                    style = TLTModalText.Style.LargeTitle
                )
            }
        ) {
            // The 16 dp horizontal inset matches the side padding of the add-value modal.
            CommandVariableActionsView(
                horizontalPadding = 16.dp,
                onEdit = onEdit,
                onShowDescription = onShowDescription,
                onRemove = onRemove
            )
        }
    }
}
