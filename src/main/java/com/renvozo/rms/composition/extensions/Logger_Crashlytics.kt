package com.renvozo.rms.composition.extensions

import com.renvozo.crashlytics.Crashlytics
import org.koin.core.logger.Logger

/**
 * @param crashlytics Crashlytics instance
 * @return Logger that wraps this logger and also reports to [crashlytics].
 */
internal infix fun Logger.add(crashlytics: Crashlytics): Logger {
    // Only the returned logger reports to crashlytics; use it instead of the receiver.
    return KoinCrashlyticsLogger(
        crashlytics = crashlytics,
        logger = this
    )
}
