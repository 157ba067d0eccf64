package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group

/**
 * Holds the callback to invoke once the task group is saved.
 */
internal class OnSaved internal constructor(val callback: () -> Unit)
