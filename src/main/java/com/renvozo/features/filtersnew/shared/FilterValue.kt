/*
 * Holds one selectable filter option and mirrors its prefix, name, description and selection into
 * a StateFlow of FilterData snapshots that others can observe. Each setter, onToggle and reset
 * first writes the private backing field and then copies that value into the flow, so the getters
 * and the flow stay in step. Equality depends only on id and parent.
 */
package com.renvozo.features.filtersnew.shared

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

data class FilterValue(
    val id: String,
    val objectId: String = id,
    val parent: ParentData,
    private var _prefix: String? = null,
    private var _name: String,
    private var _description: String? = null,
    private var _selected: Boolean = false,
) {
    /**
     * The flow is seeded once from the constructor values, and after that it changes only through
     * the setters, onToggle and reset.
     */
    private val _state = MutableStateFlow(
        FilterData(id, objectId, _name, _description, _prefix, _selected)
    )
    val state: StateFlow<FilterData>
        get() = _state.asStateFlow()

    var prefix: String?
        get() = _prefix
        set(value) {
            _prefix = value
            _state.update {
                it.copy(
                    prefix = _prefix
                )
            }
        }

    var name: String
        get() = _name
        set(value) {
            _name = value
            _state.update {
                it.copy(
                    name = _name
                )
            }
        }

    var description: String?
        get() = _description
        set(value) {
            _description = value
            _state.update {
                it.copy(
                    description = _description
                )
            }
        }

    var selected: Boolean
        get() = _selected
        set(value) {
            _selected = value
            _state.update {
                it.copy(
                    selected = _selected
                )
            }
        }

    internal fun onToggle() {
        // The current selection is read from the flow, which matches the backing field because
        // each write updates both, so false becomes true and true becomes false.
        _selected = !_state.value.selected
        _state.update {
            it.copy(
                selected = _selected
            )
        }
    }

    internal fun reset() {
        _selected = false
        _state.update { it.copy(selected = false) }
    }

    /**
     * Two values are equal when id and parent match, whatever their name or selection. Since
     * ParentData has no equals override, parent matches only when it is the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterValue

        if (id != other.id) return false
        if (parent != other.parent) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash sums the hashes of the same two fields that equals compares, so equal values
        // hash alike.
        return id.hashCode() + parent.hashCode()
    }

    /**
     * Builds a new instance from the current backing fields, so it gets its own state flow and
     * later changes to one copy do not reach the other.
     */
    fun copy(): FilterValue {
        return FilterValue(
            id = id,
            objectId = objectId,
            parent = parent,
            _prefix = _prefix,
            _name = _name,
            _description = _description,
            _selected = _selected,
        )
    }
}
