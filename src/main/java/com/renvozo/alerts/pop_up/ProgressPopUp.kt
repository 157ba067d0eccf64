/*
 * Keeps a pop-up's message, type, optional progress and dismiss callback in one StateFlow of an
 * immutable State, which observers read through state. Each property reads the current value, and
 * each assignment copies that value with one field changed, so every set emits a new State.
 */
package com.renvozo.alerts.pop_up

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ProgressPopUp internal constructor(configuration: ProgressPopUp.() -> Unit) {

    data class State(
        val message: String? = null,
        val type: Type = Type.PROGRESS,
        val progress: Progress? = null,
        val onDismiss: (() -> Unit)? = null,
    )

    enum class Type {
        SUCCESS,
        ERROR,
        PROGRESS
    }

    data class Progress(
        val message: String? = null,
        val current: Double,
        val total: Double,
        val visualProgress: String,
    )

    private val _state =  MutableStateFlow(State())
    val state = _state.asStateFlow()

    /**
     * This runs after _state is set up because initializers run in declaration order, so the
     * configuration lambda can use the setters below.
     */
    init {
        configuration()
    }

    var message: String?
        get() = _state.value.message
        set(value) = _state.update { it.copy(message = value) }
    var type: Type
        get() = _state.value.type
        set(value) = _state.update { it.copy(type = value) }
    var progress: Progress?
        get() = _state.value.progress
        set(value) = _state.update { it.copy(progress = value) }
    var onDismiss: (() -> Unit)?
        get() = _state.value.onDismiss
        set(value) = _state.update { it.copy(onDismiss = value) }

}
