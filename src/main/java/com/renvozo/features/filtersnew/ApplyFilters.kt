/*
 * Applies a given FilterStore; FiltersViewModel calls it from onApply and onBack.
 */
package com.renvozo.features.filtersnew

import com.renvozo.features.filtersnew.shared.FilterStore

interface ApplyFilters {

    operator fun invoke(filterStore: FilterStore)
}
