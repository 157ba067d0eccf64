/*
 * Keeps the current FilterStore and broadcasts it whenever a different one is saved. A new
 * observer receives the current store at once instead of waiting for the next save. So
 * AppliedFiltersObservable gets an update as soon as it subscribes, compared against its
 * initialStore.
 */
package com.renvozo.features.filtersnew.shared.observable

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.utils.Cache
import com.renvozo.utils.observer.Observable
import com.renvozo.utils.observer.Observer

class FilterStoreObservableCache(
    initial: FilterStore
): Cache<FilterStore>, Observable<FilterStore> {

    private var _store = initial

    override val observers: MutableSet<Observer<FilterStore>> = mutableSetOf()

    override fun add(observer: Observer<FilterStore>) {
        super<Observable>.add(observer)
        // This replays the cached value to the subscriber right after it is registered.
        observer.update(_store)
    }


    override fun notifyObservers(store: FilterStore) = super<Observable>.notifyObservers(store)
    override fun remove(observer: Observer<FilterStore>) = super<Observable>.remove(observer)

    override fun save(value: FilterStore) {
        // Equal stores are dropped, so observers get no repeat notifications for unchanged data.
        if (_store == value) return
        _store = value
        notifyObservers(value)
    }

    override fun get(): FilterStore = _store

    override fun clear() = TODO("Not yet implemented")

    override fun isEmpty(): Boolean = TODO("Not yet implemented")
}
