/*
 * Declares a suspendable lookup that fetches a group's name and configurable tasks by id,
 * returning either a success holding that data or an error.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.core

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask

interface GetConfigurableTaskGroup {
    data class ConfigurableTaskGroup(
        val name: String,
        val tasks: List<ConfigurableTask>,
    )

    sealed interface Result {
        data class Success(val taskGroup: ConfigurableTaskGroup) : Result

        data class Error(val message: String? = null) : Result
    }

    suspend operator fun invoke(groupId: Int): Result
}
