/*
 * Wraps a list of filter models and looks them up by key. It resets every model and gathers
 * selected values across models. It also unselects a value through the model that owns it.
 */
package com.renvozo.features.filtersnew.shared

import com.renvozo.features.filtersnew.shared.model.FilterModel

data class FilterStore(
    val data: List<FilterModel>,
) {
    /**
     * Flattens selected values in model order, then list order, copying each with copy().
     */
    fun getSelected(): List<FilterValue> =
        data.flatMap { model ->
            model.list.filter { it.selected }.map { value -> value.copy() }
        }

    companion object {
        fun empty() = FilterStore(listOf())
    }

    fun reset() {
        data.forEach { it.onReset() }
    }

    fun unselectFilter(filter: FilterValue) {
        // Calls onToggle only if the value is selected and a model matches its parent key;
        // otherwise nothing happens.
        data.firstOrNull { it.key == filter.parent.key }?.takeIf { filter.selected }
            ?.onToggle(filter)
    }

    operator fun get(key: String): FilterModel? = data.firstOrNull { it.key == key }

    fun deepCopy(): FilterStore = FilterStore(data = data.map { it.copy() })
}
