/*
 * Single-item store contract; get is declared to throw Empty.
 */
package com.renvozo.utils

interface Cache<Item> {

    fun save(value: Item)

    @Throws(Empty::class)
    fun get(): Item

    fun clear()

    class Empty: Exception("Cache is empty!")

    fun isEmpty(): Boolean
}
