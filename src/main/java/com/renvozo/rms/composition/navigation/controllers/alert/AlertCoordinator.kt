/*
 * Adapts an AlertController to Alert.Coordinator by forwarding show, while dismiss keeps the
 * interface's default behavior.
 */
package com.renvozo.rms.composition.navigation.controllers.alert

import com.renvozo.alerts.Alert

class AlertCoordinator(
    private val coordinator: AlertController
) : Alert.Coordinator {

    override fun show(alert: Alert) {
        coordinator.show(alert)
    }

    /**
     * Uses the Alert.Coordinator default rather than calling coordinator.close() as
     * AndroidAlertNavigator does.
     */
    override fun dismiss() {
        super.dismiss()
    }
}
