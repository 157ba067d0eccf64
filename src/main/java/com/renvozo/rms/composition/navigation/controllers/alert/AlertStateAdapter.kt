/*
 * Keeps the most recently set alert and reads each property from it, falling back to fixed
 * defaults while no alert has been set.
 */
package com.renvozo.rms.composition.navigation.controllers.alert

import com.renvozo.alerts.Alert

class AlertStateAdapter : AlertState {

    /**
     * Only setAlert writes this, replacing any earlier alert.
     */
    private var alert: Alert? = null

    override fun setAlert(alert: Alert) {
        this.alert = alert
    }

    override val title: String
        get() {
            return alert?.title ?: ""
        }
    override val message: String
        get() {
            return alert?.message ?: ""
        }
    override val centerMessage: Boolean
        get() {
            // With no alert this defaults to true, so the message is treated as centered, unlike
            // the empty string and empty list used by the other properties.
            return alert?.centerMessage ?: true
        }
    override val buttons: List<Alert.Button>
        get() {
            return alert?.buttons ?: emptyList()
        }
}
