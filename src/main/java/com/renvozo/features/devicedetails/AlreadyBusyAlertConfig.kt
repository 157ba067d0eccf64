/*
 * Fills an Alert in place with a fixed notice that the device is already busy, plus one OK button.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.Alert

internal object AlreadyBusyAlertConfig : (Alert) -> Unit {

    override fun invoke(alert: Alert) {
        alert.title = "Notice"
        alert.message = "Device is already performing action."
        alert.buttons = listOf(Alert.Button {
            title = "OK"
        })
    }
}
