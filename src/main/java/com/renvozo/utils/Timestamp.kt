package com.renvozo.utils

/**
 * A point in time in whole epoch seconds. isUTC tells how toRMSDateTime renders it: in UTC (the
 * default, as the server reads dates) or in the system zone.
 */
class Timestamp(epochSeconds: Long, private val utc: Boolean = true) {

    val seconds: Long = epochSeconds

    fun isUTC(): Boolean = utc

    override fun toString(): String = seconds.toString()
}
