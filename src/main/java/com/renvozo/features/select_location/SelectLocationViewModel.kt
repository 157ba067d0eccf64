/*
 * Holds the picker's current location as a read-only StateFlow, starting from the SelectionType's
 * initial location. onSelectLocation replaces it, and onSetLocation hands it to the SelectionType
 * callback before asking the delegate to go back.
 */
package com.renvozo.features.select_location

import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectLocationViewModel(
    val selectionType: SelectionType,
    private val delegate: Delegate
) : ViewModel() {

    private val _selectedLocation = MutableStateFlow<Location?>(selectionType.initiallySelected)
    val selectedLocation: StateFlow<Location?> = _selectedLocation.asStateFlow()

    fun onBack() {
        delegate.onBack()
    }

    fun onSelectLocation(location: Location) {
        // An equal location, compared field by field, leaves the state unchanged.
        if (location == _selectedLocation.value) return

        _selectedLocation.value = location
    }

    fun onSetLocation() {
        val selected = _selectedLocation.value ?: return

        selectionType.onSelected(selected)
        delegate.onBack()
    }

    interface Delegate {
        fun onBack()
    }
}
