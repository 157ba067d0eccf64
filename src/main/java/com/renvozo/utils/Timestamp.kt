package com.renvozo.utils

/**
 * A point in time in whole epoch seconds. isUTC tells how toRMSDateTime renders it.
 */
class Timestamp(epochSeconds: Long, private val utc: Boolean = false) {

    val seconds: Long = epochSeconds

    fun isUTC(): Boolean = utc

    override fun toString(): String = seconds.toString()
}
