/*
 * Tracks selection over a fixed list of filter values in two stages. While the inherited opened
 * flag is set, toggles collect in _temporarySelected, and onApply later copies them into _selected
 * and marks the matching list items. While the flag is clear, toggles update _selected and list at
 * once. _state is the working list that onCreate builds for the open view.
 */
package com.renvozo.features.filtersnew.shared.model

import com.renvozo.features.filtersnew.shared.FilterValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class PredefinedFilterModel(
    override val key: String,
    override val selectionType: SelectionType = SelectionType.MULTIPLE,
    override val title: String,
    override var list: List<FilterValue>,
) : FilterModel() {

    /**
     * Seeded with the items already marked selected in list at construction.
     */
    override val `_selected` = MutableStateFlow(list.filter { it.selected })
    override val _temporarySelected: MutableStateFlow<List<FilterValue>> = MutableStateFlow(emptyList())

    override val type: Type
        get() = Type.VIEW_ALL

    private val _state = MutableStateFlow<List<FilterValue>>(emptyList())
    val state: StateFlow<List<FilterValue>>
        get() = _state.asStateFlow()


    override fun onCreate() {
        super.onCreate()
        _state.value = emptyList()
        // An item toggled earlier in the temporary selection replaces its list entry by id; every
        // other entry goes in as item.copy().
        _state.value = list.map { item ->
            _temporarySelected.value.find { it.id == item.id }
                ?: item.copy()
        }
    }

    override fun onToggle(filter: FilterValue) {
        if(opened) return
        toggle(filter)
    }

    override fun onToggleFromFilter(filter: FilterValue) = toggle(filter)

    override fun onApply() {
        if(!opened) return
        // Each list item's selected is then set from whether a selected entry with its id exists,
        // so items absent from the temporary selection end unselected.
        _selected.value = _temporarySelected.value.map { it.copy() }
        list.forEach { filter ->
            filter.selected = _selected.value
                .any { it.id == filter.id && it.selected }
        }
    }

    override fun onReset() {
        // A single selection is never cleared, in line with toggle ignoring a second tap on the
        // chosen item.
        if(selectionType == SelectionType.SINGLE) return
        if(opened) return

        _selected.value = emptyList()
        _temporarySelected.value = emptyList()
        list.forEach(FilterValue::reset)
    }

    override fun onResetFromFilter() {
        if(selectionType == SelectionType.SINGLE) return
        if(!opened) return

        _temporarySelected.value = emptyList()
        _state.value.forEach(FilterValue::reset)
    }


    private fun toggle(filter: FilterValue) {
        // In single mode a selected item cannot be toggled off, so one item always stays chosen.
        if (selectionType == SelectionType.SINGLE && filter.selected) {
            return
        }

        filter.onToggle()
        when {
            opened -> _temporarySelected.value = _temporarySelected.value.updateAccordingToSelectionType(filter)
            else -> {
                _selected.value = _selected.value.updateAccordingToSelectionType(filter)

                when (selectionType) {
                    SelectionType.MULTIPLE ->
                        list.forEach { item ->
                            if (filter.id == item.id) {
                                item.selected = filter.selected
                            }
                        }
                    else ->
                        list.forEach { item ->
                            item.selected = filter.id == item.id
                        }
                }
            }
        }
    }

    private fun List<FilterValue>.updateAccordingToSelectionType(filter: FilterValue) =
        when (selectionType) {
            // Example: if [A, B] is selected and B is toggled off, the new B replaces the old one
            // and the selected check then drops it, leaving [A].
            SelectionType.MULTIPLE ->
                (this.filterNot { it.id == filter.id } + filter)
                    .filter { it.selected }
            else -> listOf(filter)
        }


    override fun copy(list: List<FilterValue>): FilterModel =
        PredefinedFilterModel(
            key = key,
            selectionType = selectionType,
            title = title,
            list = list,
        )

    /**
     * Uses FilterModel's equality instead of the data-class version built from the constructor
     * fields.
     */
    override fun equals(other: Any?): Boolean = super.equals(other)

    override fun hashCode(): Int = super.hashCode()

}
