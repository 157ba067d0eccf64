/*
 * Declares a suspendable operation that takes an optional group id, a name and configurable tasks,
 * and reports one of three sealed outcomes.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.core

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask

interface CreateNewOrUpdateTaskGroup {
    sealed interface Result {
        data object Success : Result

        data class Error(val message: String? = null) : Result

        /**
         * Holds a separate optional message for the name and for the task list, so each can be
         * flagged on its own.
         */
        data class InvalidInformationError(
            val groupNameError: String? = null,
            val tasksError: String? = null,
        ) : Result
    }

    suspend operator fun invoke(
        groupId: Int?,
        name: String,
        tasks: List<ConfigurableTask>,
    ): CreateNewOrUpdateTaskGroup.Result
}
