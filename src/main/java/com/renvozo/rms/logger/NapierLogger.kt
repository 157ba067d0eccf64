/*
 * Logger that forwards each call, together with its tag, to Napier through toNapier.
 */
package com.renvozo.rms.logger

class NapierLogger(override val tag: String) : Logger {

    override fun log(message: String, throwable: Throwable?, type: LogType) {
        type.toNapier(message, throwable, tag)
    }
}
