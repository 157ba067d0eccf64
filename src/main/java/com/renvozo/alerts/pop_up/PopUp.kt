/*
 * Keeps a pop-up's message, type, dismiss callback and action in one immutable State held in a
 * state flow. Each property setter swaps in a copied State, so collectors see every change. The
 * configuration lambda assigns these at construction. dismissAfterInMillis is a plain field
 * outside State.
 */
package com.renvozo.alerts.pop_up

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PopUp(
    configuration: PopUp.() -> Unit
) {

    data class Action(
        val title: String,
        val type: Type = Type.REGULAR,
        val onClick: () -> Unit
    ) {

        enum class Type {
            REGULAR,
            DOWNLOAD
        }

        companion object {
            fun download(onClick: () -> Unit): Action {
                // Fixes the title to "Download" and the type to DOWNLOAD.
                return Action("Download", Type.DOWNLOAD, onClick)
            }
        }

    }

    data class State(
        val message: String? = null,
        val type: Type = Type.INFO,
        val onDismiss: (() -> Unit)? = null,
        val action: Action? = null
    )

    enum class Type {
        SUCCESS,
        ERROR,
        INFO
    }

    /**
     * Starts with no message, type INFO and no callbacks.
     */
    private val _state: MutableStateFlow<State> = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    var message: String?
        get() = _state.value.message
        set(value) {
            // StateFlow skips equal values, so assigning the current message again emits nothing.
            _state.value = _state.value.copy(message = value)
        }

    var type: Type
        get() = _state.value.type
        set(value) {
            _state.value = _state.value.copy(type = value)
        }

    var onDismiss: (() -> Unit)?
        get() = _state.value.onDismiss
        set(value) {
            _state.value = _state.value.copy(onDismiss = value)
        }

    var action: Action?
        get() = _state.value.action
        set(value) {
            _state.value = _state.value.copy(action = value)
        }

    /**
     * Defaults to 5000 ms, i.e. five seconds. Changing it emits nothing because it is not part of
     * State.
     */
    var dismissAfterInMillis: Long = 5000L

    /**
     * Must follow the _state initializer, since the setters called by configuration read _state.
     */
    init {
        configuration()
    }

}
