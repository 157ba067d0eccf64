/*
 * Counts a task as valid exactly when the nullable validator result is present.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.command

fun ConfigurableTaskValidator.ValidTask?.isValid(): Boolean {
    return this != null
}
