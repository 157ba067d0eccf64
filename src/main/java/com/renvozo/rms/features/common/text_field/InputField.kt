/*
 * Holds one editable field's state in a single StateFlow that observers collect. Callers change it
 * only through methods that replace the State with an updated copy. onChanged stores typed text
 * and clears any error. isValid runs the validator on the current text, and the validator's
 * onInvalid callback feeds onError so the message ends up in the state.
 */
package com.renvozo.rms.features.common.text_field

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

open class InputField(
    value: String = "",
    error: String? = null,
    enabled: Boolean = true,
    placeholder: String? = null,
    val onExplain: (() -> Unit)? = null,
    val onClick: (() -> Unit)? = null,
    val required: Boolean = false,
    val keyboardType: KeyboardType = KeyboardType.Text(),
    val validator: InputValidator = object : InputValidator {
        override fun valid(value: String, onInvalid: (String) -> Unit): Boolean {
            return true
        }
    },
) {
    sealed interface KeyboardType {
        val maxLength: Int?

        data class Text(override val maxLength: Int? = null) : KeyboardType
        data class Number(override val maxLength: Int? = null) : KeyboardType
    }

    data class State(
        val value: String,
        val error: String?,
        val enabled: Boolean,
        val placeholder: String?,
    )

    private val _state = MutableStateFlow(
        State(
            value = value,
            error = error,
            enabled = enabled,
            placeholder = placeholder,
        )
    )

    val state: StateFlow<State> = _state.asStateFlow()

    // Any new input clears the previous error, so a message stays visible only until the next
    // edit.
    fun onChanged(value: String) {
        _state.update { it.copy(
            value = value,
            error = null,
        ) }
    }

    val currentValue: String
        get() = _state.value.value

    // Returns the validator's result; an error message reaches the state only if the validator
    // calls onInvalid.
    fun isValid(): Boolean {
        return validator.valid(_state.value.value) { error -> onError(error) }
    }

    fun onError(error: String) {
        _state.update { it.copy(error = error) }
    }

    fun clearError() {
        _state.update { it.copy(error = null) }
    }

    fun setEnabled(value: Boolean) {
        _state.update { it.copy(enabled = value) }
    }

    fun setPlaceholder(value: String?) {
        _state.update { it.copy(placeholder = value) }
    }
}
