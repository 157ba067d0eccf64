/*
 * Composable contract for drawing task-group actions, where onEdit may be null.
 */
package com.renvozo.rms.composition.navigation.modals.task_manager

import androidx.compose.runtime.Composable

interface TaskGroupActionsModalFactory {

    @Composable
    fun Compose(onEdit: (() -> Unit)?, onRemove: () -> Unit, onClose: () -> Unit)
}
