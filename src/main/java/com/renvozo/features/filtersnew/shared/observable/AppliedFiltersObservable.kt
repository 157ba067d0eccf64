/*
 * Turns a FilterStore stream into AppliedFilters events. Each incoming store becomes its selected
 * values, flagged by whether it differs from the last store seen. The upstream subscription exists
 * only while this has observers of its own.
 */
package com.renvozo.features.filtersnew.shared.observable

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.utils.observer.Observable
import com.renvozo.utils.observer.Observer

class AppliedFiltersObservable(
    initialStore: FilterStore,
    private val filterStoreObservable: Observable<FilterStore>
) : Observable<AppliedFilters>, Observer<FilterStore> {

    override val observers = mutableSetOf<Observer<AppliedFilters>>()
    private var store = initialStore

    override fun notifyObservers(filters: AppliedFilters) = super.notifyObservers(filters)


    override fun update(value: FilterStore) {
        // The comparison runs before store is replaced, so the flag is measured against the
        // previous store, and an equal store yields false.
        notifyObservers(AppliedFilters(value.getSelected(), store != value))
        store = value
    }

    override fun add(observer: Observer<AppliedFilters>) {
        super.add(observer)
        // A count of one after adding means the first observer just joined, so the upstream
        // subscription starts here.
        if (observers.size == 1)
            filterStoreObservable.add(this)
    }

    override fun remove(observer: Observer<AppliedFilters>) {
        super.remove(observer)
        // The last observer has left, so upstream updates stop until someone subscribes again.
        if (observers.isEmpty())
            filterStoreObservable.remove(this)
    }
}
