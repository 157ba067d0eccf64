/*
 * Tagged logging contract; severity defaults to INFO and the throwable to null.
 */
package com.renvozo.rms.logger

interface Logger {

    val tag: String

    fun log(message: String, throwable: Throwable? = null, type: LogType = LogType.INFO)
}
