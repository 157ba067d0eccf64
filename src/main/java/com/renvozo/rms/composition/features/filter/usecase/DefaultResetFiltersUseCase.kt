/*
 * Resets filters by calling reset on a deepCopy of the cached store, then saving that copy back to
 * the cache.
 */
package com.renvozo.rms.composition.features.filter.usecase

import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters

class DefaultResetFiltersUseCase(
    private val cache: FilterStoreObservableCache
) : ResetFilters {
    override fun invoke() {
        cache.get().deepCopy().apply { reset() }.also { cache.save(it) }
    }
}
