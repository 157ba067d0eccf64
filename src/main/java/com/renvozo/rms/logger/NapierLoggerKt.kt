/*
 * Maps each LogType to the matching Napier level call, passing the message, throwable and tag
 * unchanged; JvmName sets the generated Java class name.
 */
@file:JvmName("NapierLoggerKt")

package com.renvozo.rms.logger

import io.github.aakira.napier.Napier

internal fun LogType.toNapier(message: String, throwable: Throwable?, tag: String) {
    when (this) {
        LogType.INFO -> Napier.i(message, throwable, tag)
        LogType.VERBOSE -> Napier.v(message, throwable, tag)
        LogType.ERROR -> Napier.e(message, throwable, tag)
    }

}
