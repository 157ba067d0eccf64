/*
 * Contract for drawing the command variable actions modal; implementations may receive null for
 * onShowDescription.
 */
package com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command

import androidx.compose.runtime.Composable

interface CommandVariableActionsModalFactory {

    @Composable
    fun Compose(
        onEdit: () -> Unit,
        onShowDescription: (() -> Unit)?,
        onRemove: () -> Unit,
        onClose: () -> Unit,
    )
}
