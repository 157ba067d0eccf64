/*
 * Holds an optional integer code typed by the user and marks adding as enabled whenever a code is
 * present. On add it runs the validator, then either exposes the error message or hands the code
 * to the callback.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.command

import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AddAcceptableCodeViewModel(
    private val validate: ValidateAcceptableCode,
    private val onAdd: (code: Int) -> Unit,
) : ViewModel() {

    private val _code = MutableStateFlow<Int?>(null)
    val code: StateFlow<Int?> = _code.asStateFlow()

    private val _codeError = MutableStateFlow<String?>(null)
    val codeError: StateFlow<String?> = _codeError.asStateFlow()

    /**
     * Starts as false and follows the code only while subscribed; validity itself is checked only
     * in onAdd.
     */
    val addEnabled: StateFlow<Boolean> = _code.map { it != null }
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = false,
        )

    fun onCodeChanged(code: Int?) {
        // Each edit clears the previous validation message, so an old error never shows beside a
        // new code.
        _codeError.value = null
        _code.value = code
    }

    fun onAdd() {
        // With no code entered, nothing happens and no error is set.
        val code = _code.value ?: return
        when (val result = validate(code)) {
            is ValidateAcceptableCode.ValidationResult.Error -> _codeError.value = result.message
            ValidateAcceptableCode.ValidationResult.Success -> onAdd(code)
        }
    }
}
