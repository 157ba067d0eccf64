/*
 * Fills an alert with a Notice title, the given message and a single OK button that sets no click
 * handler.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.Alert

class ExplanationAlertConfig(private val message: String) : (Alert) -> Unit {
    override fun invoke(alert: Alert) {
        alert.title = "Notice"
        alert.message = message
        alert.buttons = listOf(
            Alert.Button {
                title = "OK"
            }
        )
    }
}
