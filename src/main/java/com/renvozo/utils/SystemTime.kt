package com.renvozo.utils

object SystemTime {

    /**
     * The current time in epoch seconds.
     */
    fun now(): Long = System.currentTimeMillis() / 1000
}
