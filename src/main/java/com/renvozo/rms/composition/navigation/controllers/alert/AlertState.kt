/*
 * Read-only view of one current alert's title, message, centering flag and buttons, filled through
 * setAlert.
 */
package com.renvozo.rms.composition.navigation.controllers.alert

import com.renvozo.alerts.Alert

interface AlertState {
    fun setAlert(alert: Alert)

    val title: String
    val message: String
    val centerMessage: Boolean
    val buttons: List<Alert.Button>
}
