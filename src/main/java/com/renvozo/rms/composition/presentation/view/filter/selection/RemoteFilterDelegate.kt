/*
 * Declares the callbacks a remote filter selection view raises for retry, refresh, paging, scroll
 * reset, picking a value and applying.
 */
package com.renvozo.rms.composition.presentation.view.filter.selection

import com.renvozo.features.filtersnew.shared.FilterValue

interface RemoteFilterDelegate {

    fun onRetry()

    fun onRefresh()

    fun onLoadNextPage()

    fun onScrollToTopDone()

    fun onSelect(filterValue: FilterValue)

    fun onApply()
}
