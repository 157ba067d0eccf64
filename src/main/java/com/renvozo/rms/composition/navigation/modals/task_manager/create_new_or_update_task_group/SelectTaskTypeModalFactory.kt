/*
 * Composable contract that renders the given options, reports a pick through onSelected and
 * reports dismissal through onClose.
 */
package com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group

import androidx.compose.runtime.Composable

interface SelectTaskTypeModalFactory {
    @Composable
    fun Compose(
        options: List<TaskTypeOption>,
        onSelected: (TaskTypeOption) -> Unit,
        onClose: () -> Unit,
    )
}
