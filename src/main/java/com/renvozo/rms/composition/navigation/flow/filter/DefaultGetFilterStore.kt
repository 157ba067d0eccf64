/*
 * Implements GetFilterStore by returning whatever the injected FilterStoreObservableCache's get
 * returns, adding no defaults or copying of its own.
 */
package com.renvozo.rms.composition.navigation.flow.filter

import com.renvozo.features.filtersnew.GetFilterStore
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache

internal class DefaultGetFilterStore(
    private val cache: FilterStoreObservableCache
) : GetFilterStore {

    override fun invoke(): FilterStore {
        return cache.get()
    }
}
