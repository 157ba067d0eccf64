/*
 * Deletes a task group by id, reporting success or an error with an optional message.
 */
package com.renvozo.features.task_manager.core.usecase

interface DeleteTaskGroup {
    suspend operator fun invoke(id: Int): Result

    sealed interface Result {
        data object Success : Result
        data class Error(val message: String? = null) : Result
    }
}
