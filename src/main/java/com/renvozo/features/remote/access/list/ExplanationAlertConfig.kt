/*
 * Sets up an alert as a notice showing the given message, with one button set up by
 * ExplanationAlertOkButton.
 */
package com.renvozo.features.remote.access.list

import com.renvozo.alerts.Alert

internal class ExplanationAlertConfig(
    private val message: String
) : (Alert) -> Unit {
    override fun invoke(alert: Alert) {
        alert.title = "Notice"
        alert.message = message
        alert.buttons = listOf(Alert.Button(ExplanationAlertOkButton))
    }
}
