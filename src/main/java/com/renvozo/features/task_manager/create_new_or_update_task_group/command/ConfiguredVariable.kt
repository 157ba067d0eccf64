/*
 * Plain value holder for a variable's key, default, description and other values.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.command

data class ConfiguredVariable(
    val key: String,
    val defaultValue: String,
    val description: String,
    val otherValues: List<String>
)
