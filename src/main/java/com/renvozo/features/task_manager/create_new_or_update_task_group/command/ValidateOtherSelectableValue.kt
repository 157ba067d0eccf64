package com.renvozo.features.task_manager.create_new_or_update_task_group.command

interface ValidateOtherSelectableValue {
    operator fun invoke(value: String): ValidationResult

    sealed interface ValidationResult {
        data object Success : ValidationResult
        data class Error(val message: String) : ValidationResult
    }
}
