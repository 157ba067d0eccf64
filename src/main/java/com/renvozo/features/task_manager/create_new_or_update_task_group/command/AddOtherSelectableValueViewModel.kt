/*
 * Holds the text of an extra selectable value and enables adding once it is non-blank. On add it
 * passes the text to the validator, then either shows the returned message or hands the text to
 * the callback.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.command

import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AddOtherSelectableValueViewModel(
    private val validate: ValidateOtherSelectableValue,
    private val onAdd: (value: String) -> Unit,
) : ViewModel() {

    private val _value = MutableStateFlow<String>("")
    val value: StateFlow<String> = _value.asStateFlow()

    private val _valueError = MutableStateFlow<String?>(null)
    val valueError: StateFlow<String?> = _valueError.asStateFlow()

    /**
     * Whitespace-only text keeps adding disabled; false is also the value before any subscriber
     * collects.
     */
    val addEnabled: StateFlow<Boolean> = _value.map { it.isNotBlank() }
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = false,
        )

    fun onValueChanged(value: String) {
        // Any shown error is dropped on the next edit, before the new text is stored.
        _valueError.value = null
        _value.value = value
    }

    fun onAdd() {
        // There is no early return here, so blank text still reaches the validator, and the value
        // is passed untrimmed.
        val value = _value.value
        when (val result = validate(value)) {
            is ValidateOtherSelectableValue.ValidationResult.Error -> _valueError.value = result.message
            ValidateOtherSelectableValue.ValidationResult.Success -> onAdd(value)
        }
    }
}
