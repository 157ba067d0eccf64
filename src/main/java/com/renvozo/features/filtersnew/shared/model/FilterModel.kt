/*
 * Holds one filter's state in two lists: the committed selection in `_selected` and a working copy
 * in `_temporarySelected`. Subclasses edit the working copy through the toggle and reset methods
 * and commit it in onApply. onCreate marks the filter opened and refills the working copy from the
 * committed list, and close cancels every coroutine started in the shared scope and clears the
 * flag. FilterModelSetScope must run before onCreate or close, because both read the lateinit
 * scope.
 */
package com.renvozo.features.filtersnew.shared.model

import com.renvozo.features.filtersnew.shared.FilterValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class FilterModel {
    enum class Type {
        VIEW_ALL,
        NORMAL
    }

    enum class SelectionType {
        MULTIPLE,
        SINGLE
    }

    abstract val key: String

    abstract val type: Type

    abstract val title: String

    abstract val selectionType: SelectionType

    abstract var list: List<FilterValue>

    private var _opened: Boolean = false
    /**
     * Set only through FilterModelSetScope, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var scope: CoroutineScope

    fun FilterModelSetScope(scope: CoroutineScope) {
        this.scope = scope
    }

    /**
     * Starts true and changes only in single-selection models, where it turns false while the
     * working selection is empty.
     */
    private val _applyEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val applyEnabled: StateFlow<Boolean> = _applyEnabled.asStateFlow()

    val isViewAll: Boolean
        get() = type == Type.VIEW_ALL

    val isNormal: Boolean
        get() = type == Type.NORMAL

    protected abstract val _temporarySelected: MutableStateFlow<List<FilterValue>>
    val selected: StateFlow<List<FilterValue>>
        get() = _selected.asStateFlow()
    protected abstract val _selected: MutableStateFlow<List<FilterValue>>

    val temporarySelected: StateFlow<List<FilterValue>>
        get() = _temporarySelected.asStateFlow()

    val opened: Boolean
        get() = _opened

    open fun onCreate() {
        _opened = true
        // The working list is rebuilt from the committed list on every open, so edits left
        // unapplied in an earlier session are dropped.
        _temporarySelected.value = _selected.value.map { it.copy() }

        if (selectionType == SelectionType.SINGLE) {
            // This collector keeps running until close cancels the scope's children.
            scope.launch {
                _temporarySelected.collect {
                    _applyEnabled.value = it.isNotEmpty()
                }
            }
        }
    }

    abstract fun onApply()

    abstract fun onReset()

    abstract fun onResetFromFilter()

    abstract fun onToggle(filter: FilterValue)

    abstract fun onToggleFromFilter(filter: FilterValue)

    fun close() {
        scope.coroutineContext.cancelChildren()
        _opened = false
    }

    /**
     * Each value goes through copy() before the list is handed to the subclass factory.
     */
    fun copy(): FilterModel =
        copy(list.map { it.copy() })

    protected abstract fun copy(list: List<FilterValue>): FilterModel

    override fun equals(other: Any?): Boolean {
        if (other == null || this::class != other::class) return false
        other as FilterModel
        if (key != other.key) return false
        if (type != other.type) return false
        if (title != other.title) return false
        // Values are compared by position, so the same ids in a different order make two models
        // unequal.
        if (list.size != other.list.size) return false
        list.forEachIndexed { index, filterValue ->
            if (filterValue.id != other.list[index].id) return false
            if (filterValue.selected != other.list[index].selected) return false
        }
        return true
    }

    /**
     * Uses only key, which equal models always share, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return key.hashCode()
    }
}
