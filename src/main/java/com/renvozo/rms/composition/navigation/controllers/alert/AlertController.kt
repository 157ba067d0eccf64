/*
 * Contract for showing and closing alerts: close and navigation requests are exposed as state
 * flows, and each flow has a reset method to clear it.
 */
package com.renvozo.rms.composition.navigation.controllers.alert

import com.renvozo.alerts.Alert
import kotlinx.coroutines.flow.StateFlow

interface AlertController {
    fun show(
        alert: Alert
    )

    fun close()

    fun resetCloseAction()

    fun resetNavigationAction()

    /**
     * Holds only null or Unit, and a StateFlow does not re-emit an equal value, so a second close
     * is only observed if the flow went back to null in between.
     */
    val closeAlert: StateFlow<Unit?>

    val navigationAction: StateFlow<Unit?>
}
