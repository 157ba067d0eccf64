/*
 * Models the states of a task group being configured: loading, content holding the configurable
 * tasks, or an error carrying a title to show.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask

sealed interface ConfigurableTaskGroupState {

    data object Loading : ConfigurableTaskGroupState

    data class Content(
        val tasks: List<ConfigurableTask>,
    ) : ConfigurableTaskGroupState

    data class Error(
        val title: String,
    ) : ConfigurableTaskGroupState
}
