package com.renvozo.utils.observer

/**
 * Keeps a set of observers and tells each of them of every new value.
 */
interface Observable<T> {

    val observers: MutableSet<Observer<T>>

    fun add(observer: Observer<T>) {
        observers.add(observer)
    }

    fun remove(observer: Observer<T>) {
        observers.remove(observer)
    }

    /**
     * Iterates over a copy, so an observer may remove itself while being notified.
     */
    fun notifyObservers(value: T) {
        observers.toList().forEach { it.update(value) }
    }
}
