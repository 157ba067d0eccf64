package com.renvozo.alerts.pop_up

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class ProgressPopUp internal constructor(configuration: ProgressPopUp.() -> Unit) {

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
     * Runs after _state is initialised, so setters called from configuration already have a flow
     * to update; moving this above _state would fail.
     */
    init {
        configuration()
    }

    /**
     * update applies each copy atomically, so concurrent setters never drop each other's fields.
     */
    fun setMessage(value: String?) = _state.update { it.copy(message = value) }
    fun setType(value: Type) = _state.update { it.copy(type = value) }
    fun setProgress(value: Progress?) = _state.update { it.copy(progress = value) }
    fun setOnDismiss(value: (() -> Unit)?) = _state.update { it.copy(onDismiss = value) }

}
