/*
 * A Koin logger that passes every message to a wrapped logger and also records ERROR-level
 * messages in Crashlytics.
 */
package com.renvozo.rms.composition.extensions

import com.renvozo.crashlytics.Crashlytics
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.logger.MESSAGE

internal class KoinCrashlyticsLogger(
    private val crashlytics: Crashlytics,
    private val logger: Logger,
) : Logger(Level.INFO) {
    override fun display(
        level: Level,
        msg: MESSAGE,
    ) {
        // Only ERROR messages reach Crashlytics; all levels still go to the wrapped logger below.
        if (level == Level.ERROR) {
            crashlytics.log(msg)
        }
        logger.display(level, msg)
    }
}
