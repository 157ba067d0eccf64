/*
 * Holds one editable task value with an optional validation error message.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task

data class ConfigurableTaskField<T>(
    val value: T,
    val error: String? = null
)
