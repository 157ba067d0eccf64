/*
 * Fills an alert with a fixed "Notice" title and the given notice's message text.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.Alert
import com.renvozo.features.vpnhubs.core.HubNotice

internal class NoticeAlert(
    private val notice: HubNotice
) : Function1<Alert, Unit> {
    override fun invoke(alert: Alert) {
        alert.title = "Notice"
        alert.message = notice.message
        // There is a single button, set up by NoticeButtonOk.
        alert.buttons = listOf(
            Alert.Button(NoticeButtonOk)
        )
    }
}
