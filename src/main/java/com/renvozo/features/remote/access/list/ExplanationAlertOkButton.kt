/*
 * Labels an alert button OK; it holds no state, so one shared object is enough.
 */
package com.renvozo.features.remote.access.list

import com.renvozo.alerts.Alert

internal object ExplanationAlertOkButton : (Alert.Button) -> Unit {
    override fun invoke(button: Alert.Button) {
        button.title = "OK"
    }
}
