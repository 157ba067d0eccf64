/*
 * Unselects one filter value by calling unselectFilter on a deepCopy of the cached store, then
 * saving that copy back to the cache.
 */
package com.renvozo.rms.composition.features.filter.usecase

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter

class DefaultUnselectFilterUseCase(
    private val cache: FilterStoreObservableCache
) : UnselectFilter {
    override fun invoke(filter: FilterValue) {
        cache.get().deepCopy().apply { unselectFilter(filter) }.also { cache.save(it) }
    }
}
