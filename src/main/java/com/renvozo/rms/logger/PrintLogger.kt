/*
 * Prints "tag - message" to standard output and ignores the log type; a throwable adds only its
 * message, on a new line.
 */
package com.renvozo.rms.logger

class PrintLogger(override val tag: String) : Logger {
    override fun log(message: String, throwable: Throwable?, type: LogType) {
        val napierMessage = if (throwable != null) message + "\n" + throwable.message else message
        println("$tag - $napierMessage")
    }
}
