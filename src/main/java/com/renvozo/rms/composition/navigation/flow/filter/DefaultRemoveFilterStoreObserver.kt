/*
 * Implements RemoveFilterStoreObserver by forwarding each observer to the injected cache's remove.
 * It is the counterpart of DefaultAddFilterStoreObserver, which calls add on such a cache.
 */
package com.renvozo.rms.composition.navigation.flow.filter

import com.renvozo.features.filtersnew.RemoveFilterStoreObserver
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.utils.observer.Observer

internal class DefaultRemoveFilterStoreObserver(
    private val cache: FilterStoreObservableCache
) : RemoveFilterStoreObserver {

    override fun invoke(observer: Observer<FilterStore>) {
        cache.remove(observer)
    }
}
