/*
 * Navigation callbacks: opening a filter, returning from one, or leaving the screen.
 */
package com.renvozo.features.filtersnew

import com.renvozo.features.filtersnew.shared.model.FilterModel

interface FiltersDelegate {
    fun onOpenFilter(filter: FilterModel)

    fun onBackFromFilter()

    fun onBack()
}
