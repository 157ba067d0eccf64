/*
 * Declares an app-update check that reports its result through one of four callbacks, plus a
 * separate confirmUpdate call.
 */
package com.renvozo.appupdate

import android.app.Activity

interface AppUpdateState {
    fun checkForUpdate(
        activity: Activity,
        onUpdated: () -> Unit,
        onNotAvailable: () -> Unit,
        onConfirmationNeeded: () -> Unit,
        onError: () -> Unit,
    )

    fun confirmUpdate()
}
