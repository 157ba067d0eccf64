/*
 * Backs a dialog that confirms the deletion of chosen items. Each Item keeps its own selection
 * flow, and the view model keeps an anySelected flag over the whole list. On confirm, it passes
 * the selected items to the callback supplied in the configuration.
 */
package com.renvozo.rms.composition.presentation

import com.renvozo.viewmodel.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ConfirmItemsDeletionViewModel(
    private val configuration: Configuration
) : ViewModel() {
    val title = configuration.title
    val items = configuration.items

    /**
     * Seeded from the items' initial selection, so preselected items enable the flag at once.
     */
    private val _anySelected = MutableStateFlow(items.any { it.isSelected.value })
    val anySelected: StateFlow<Boolean> = _anySelected.asStateFlow()

    /**
     * anySelected is recomputed only here, so toggles must go through this method to keep the flag
     * current.
     */
    fun onToggle(item: Item) {
        item.toggle()
        _anySelected.value = items.any {
            it.isSelected.value
        }
    }

    fun onConfirmDeletion() {
        // Keeps list order; if nothing is selected, the callback still runs with an empty list.
        val selectedItems = items.filter {
            it.isSelected.value
        }
        configuration.onConfirmed(selectedItems)
    }

    class Item(
        val id: Int,
        val name: String,
        val description: String?,
        selected: Boolean = false
    ) {
        private val _isSelected = MutableStateFlow(selected)
        val isSelected: StateFlow<Boolean> = _isSelected.asStateFlow()

        fun toggle() {
            _isSelected.update { isSelected ->
                !isSelected
            }
        }
    }

    data class Configuration(
        val title: String,
        val items: List<Item>,
        val onConfirmed: (List<Item>) -> Unit
    )
}
