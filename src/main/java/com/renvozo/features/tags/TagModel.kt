/*
 * Wraps one tag as a mutable UI model whose fields live in a single immutable State, exposed
 * read-only as a StateFlow. Each setter and toggle replaces the whole State with a modified copy,
 * so collectors receive a new value for every change.
 */
package com.renvozo.features.tags

import com.renvozo.rms.features.common.domain.model.TrimmedValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TagModel(
    val id: Int,
    title: String,
    createdAt: String,
    companyId: Int,
    companyName: String,
    description: TrimmedValue,
    deviceCount: Int,
) {
    /**
     * Every model starts unselected, and no setter changes the id once it is copied in here.
     */
    private val _state = MutableStateFlow(
        State(id, title, createdAt, companyId, companyName, description, deviceCount, false),
    )
    val state: StateFlow<State> = _state.asStateFlow()

    data class State(
        val id: Int,
        val title: String,
        val createdAt: String,
        val companyId: Int,
        val companyName: String,
        val description: TrimmedValue,
        val deviceCount: Int,
        val selected: Boolean,
    )

    fun setTitle(value: String) {
        _state.value = _state.value.copy(title = value)
    }

    fun setCompanyName(value: String) {
        _state.value = _state.value.copy(companyName = value)
    }

    fun setDescription(value: TrimmedValue) {
        _state.value = _state.value.copy(description = value)
    }

    fun setDeviceCount(value: Int) {
        _state.value = _state.value.copy(deviceCount = value)
    }

    /**
     * Reads the current flag and writes its inverse, so two calls in a row restore the starting
     * selection.
     */
    fun toggle() {
        _state.value = _state.value.copy(selected = !_state.value.selected)
    }
}
