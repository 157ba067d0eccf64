/*
 * Starts an activity as the root of a fresh task, discarding earlier screens.
 */
package com.renvozo.rms.features.common

import android.app.Activity
import android.content.Context
import android.content.Intent

fun <T : Activity> Context.replaceActivity(nextActivity: Class<T>) {
    // CLEAR_TASK only takes effect together with NEW_TASK, which also allows non-Activity contexts
    // to start it.
    startActivity(
        Intent(this, nextActivity).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
    )
}
