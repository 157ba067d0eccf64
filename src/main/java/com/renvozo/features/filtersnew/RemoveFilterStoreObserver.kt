/*
 * Unregisters a FilterStore observer; FiltersViewModel calls it in onDisappear.
 */
package com.renvozo.features.filtersnew

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.utils.observer.Observer

fun interface RemoveFilterStoreObserver {
    operator fun invoke(observer: Observer<FilterStore>)
}
