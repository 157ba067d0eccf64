/*
 * Implements ApplyFilters by passing the given FilterStore to the injected cache's save, so
 * applying filters here is only a cache write.
 */
package com.renvozo.rms.composition.navigation.flow.filter

import com.renvozo.features.filtersnew.ApplyFilters
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache

internal class DefaultApplyFilters(
    private val cache: FilterStoreObservableCache
) : ApplyFilters {

    override fun invoke(filterStore: FilterStore) {
        cache.save(value = filterStore)
    }
}
