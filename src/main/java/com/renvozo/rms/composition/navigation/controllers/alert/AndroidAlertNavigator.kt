/*
 * Alert.Coordinator that forwards show to the AlertController and maps dismiss to the controller's
 * close.
 */
package com.renvozo.rms.composition.navigation.controllers.alert

import com.renvozo.alerts.Alert

class AndroidAlertNavigator(
    private val alert: AlertController
) : Alert.Coordinator {

    override fun show(alert: Alert) {
        // The prefix this. selects the controller field, because the bare name alert here is the
        // parameter that shadows it.
        this.alert.show(alert)
    }

    override fun dismiss() {
        alert.close()
    }
}
