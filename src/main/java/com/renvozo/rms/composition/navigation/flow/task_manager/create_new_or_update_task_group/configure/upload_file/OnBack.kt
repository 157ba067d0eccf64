/*
 * Wraps a no-argument callback so it can be passed around as a back-navigation handler.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.upload_file

internal class OnBack(
    val callback: () -> Unit,
)
