/*
 * Wraps one Notification as a Modal whose Compose draws it through the supplied factory, handing
 * along the delegate that closes it.
 */
package com.renvozo.rms.composition.navigation.modals.notification.details

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.notifications.Notification

class NotificationDetailsModal(
    private val delegate: NotificationDetailsModalDelegate,
    private val factory: NotificationDetailsModalFactory,
    private val notification: Notification,
) : Modal {
    @Composable
    override fun Compose() {
        // Named arguments bind each value to the factory's parameter by name rather than by
        // position.
        factory.Compose(
            delegate = delegate,
            notification = notification,
        )
    }
}
