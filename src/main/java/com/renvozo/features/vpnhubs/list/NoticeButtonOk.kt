/*
 * Stateless singleton that only sets an alert button's title to "OK".
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.Alert

internal object NoticeButtonOk : Function1<Alert.Button, Unit> {
    override fun invoke(button: Alert.Button) {
        button.title = "OK"
    }
}
