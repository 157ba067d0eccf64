/*
 * Handles the notifications list's callbacks on a shared flow scope: details puts the chosen
 * notification into that scope and pushes a modal resolved from it, while back pops the list and
 * closes the scope.
 */
package com.renvozo.rms.composition.navigation.flow.notification.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.notifications.Notification
import com.renvozo.features.notifications.NotificationsDelegate
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.notification.details.NotificationDetailsModal
import org.koin.core.scope.Scope

class DefaultNotificationsDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : NotificationsDelegate {

    /**
     * Guards onBack so the pop and scope close run at most once if back arrives twice.
     */
    private var popped = false

    override fun onDetails(notification: Notification) {
        crashlytics.log("NotificationsFlow: onDetails")
        // allowOverride replaces any notification declared for an earlier details request, so the
        // modal built next reads this one.
        scope.declare(instance = notification, secondaryTypes = emptyList(), allowOverride = true)
        navigator.push(scope.get<NotificationDetailsModal>())
    }

    override fun onBack() {
        if (popped) return
        popped = true

        crashlytics.log("NotificationsFlow: onBack")
        navigator.pop()
        scope.close()
    }
}
