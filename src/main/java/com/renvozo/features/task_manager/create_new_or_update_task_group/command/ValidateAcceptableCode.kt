package com.renvozo.features.task_manager.create_new_or_update_task_group.command

interface ValidateAcceptableCode {
    operator fun invoke(code: Int): ValidationResult

    sealed interface ValidationResult {
        data object Success : ValidationResult
        data class Error(val message: String) : ValidationResult
    }
}
