/*
 * Registers an observer of FilterStore changes; FiltersViewModel calls it in onAppear.
 */
package com.renvozo.features.filtersnew

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.utils.observer.Observer

fun interface AddFilterStoreObserver {
    operator fun invoke(observer: Observer<FilterStore>)
}
