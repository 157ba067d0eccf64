/*
 * Implements AddFilterStoreObserver by forwarding each observer passed to invoke straight to the
 * injected FilterStoreObservableCache's add, keeping no state of its own.
 */
package com.renvozo.rms.composition.navigation.flow.filter

import com.renvozo.features.filtersnew.AddFilterStoreObserver
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.utils.observer.Observer

internal class DefaultAddFilterStoreObserver(
    private val cache: FilterStoreObservableCache
) : AddFilterStoreObserver {

    override fun invoke(observer: Observer<FilterStore>) {
        cache.add(observer)
    }
}
