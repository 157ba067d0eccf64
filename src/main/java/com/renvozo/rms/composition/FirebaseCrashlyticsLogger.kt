/*
 * Implements the Crashlytics interface by passing each log string unchanged to the given
 * FirebaseCrashlytics instance.
 */
package com.renvozo.rms.composition

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renvozo.crashlytics.Crashlytics

class FirebaseCrashlyticsLogger(
    private val crashlytics: FirebaseCrashlytics
) : Crashlytics {
    override fun log(value: String) {
        crashlytics.log(value)
    }
}
