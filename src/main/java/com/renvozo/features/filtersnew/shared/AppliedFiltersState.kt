/*
 * Either no applied filters, or Content holding the applied filter values.
 */
package com.renvozo.features.filtersnew.shared

sealed class AppliedFiltersState {
    data object None : AppliedFiltersState()
    data class Content(val list: List<FilterValue>) : AppliedFiltersState()
}
