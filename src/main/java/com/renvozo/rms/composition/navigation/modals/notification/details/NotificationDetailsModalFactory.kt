/*
 * NotificationDetailsModal uses this contract to draw one notification's details.
 */
package com.renvozo.rms.composition.navigation.modals.notification.details

import androidx.compose.runtime.Composable
import com.renvozo.features.notifications.Notification

interface NotificationDetailsModalFactory {
    /**
     * The delegate passed here exposes only onClose.
     */
    @Composable
    fun Compose(
        delegate: NotificationDetailsModalDelegate,
        notification: Notification,
    )
}
