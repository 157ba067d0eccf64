package com.renvozo.utils.observer

fun interface Observer<T> {
    fun update(value: T)
}
