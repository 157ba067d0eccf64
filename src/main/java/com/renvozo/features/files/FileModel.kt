/*
 * Keeps one file's fields as an immutable State snapshot inside a MutableStateFlow. Each setter
 * replaces the whole snapshot through copy, so collectors of state receive a new value.
 */
package com.renvozo.features.files

import com.renvozo.features.files.list.SelectionMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// Holds the observable state of a single file; the state is read-only from outside.
class FileModel(
    val id: Int,
    name: String,
    description: Description,
    type: String,
    productCode: String,
    size: String,
    companyId: String,
    company: String,
    createdAt: String,
    selected: Boolean = false
) {
    data class State(
        val id: Int,
        val name: String,
        val description: Description,
        val type: String,
        val productCode: String,
        val size: String,
        val companyId: String,
        val company: String,
        val createdAt: String,
        val selected: Boolean,
        val selectionMode: SelectionMode = SelectionMode.None
    )

    /**
     * Example: toUI turns "a\n\nb" into "a b".
     */
    data class Description(val value: String?) {
        // Collapses line breaks and whitespace runs into single spaces; "-" when missing or empty.
        fun toUI(): String =
            value?.trimIndent()?.replace("\\n+".toRegex(), " ")?.replace("\\s+".toRegex(), " ")?.ifEmpty { null } ?: "-"
    }

    /**
     * The first snapshot comes from the constructor arguments, with selectionMode left at
     * SelectionMode.None.
     */
    private val _state = MutableStateFlow(State(id, name, description, type, productCode, size, companyId, company, createdAt, selected))

    val state: StateFlow<State> = _state.asStateFlow()

    // Setters
    fun setDescription(description: Description) {
        // StateFlow skips values equal to the current one, so setting an equal description emits
        // nothing.
        _state.value = _state.value.copy(description = description)
    }

    fun setCompany(value: String) {
        _state.value = _state.value.copy(company = value)
    }

    fun setSelectionMode(selectionMode: SelectionMode) {
        // This changes only selectionMode and leaves selected as it was.
        _state.value = _state.value.copy(selectionMode = selectionMode)
    }

    // Toggles
    fun toggle() {
        // Flips selected, for example from false to true, and keeps every other field.
        _state.value = _state.value.copy(selected = !_state.value.selected)
    }
}
