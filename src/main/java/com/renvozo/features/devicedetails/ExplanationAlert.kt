/*
 * Sets up an Alert builder with a fixed "Notice" title, the given message and one OK button that
 * has no action of its own.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.Alert

class ExplanationAlert(
    private val message: String
): (Alert) -> Unit {
    override fun invoke(builder: Alert) {
        builder.title = "Notice"
        builder.message = message
        builder.buttons = listOf(
            Alert.Button {
                title = "OK"
            }
        )
    }
}
