/*
 * Shows one notification's details as a modal: a system back press is sent to the delegate's close
 * handler, and the notification is drawn inside the shared modal scaffold.
 */
package com.renvozo.rms.composition.navigation.factory.modal.notification.details

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.notifications.Notification
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.composition.navigation.modals.notification.details.NotificationDetailsModalDelegate
import com.renvozo.rms.composition.navigation.modals.notification.details.NotificationDetailsModalFactory
import com.renvozo.rms.composition.presentation.view.notification.details.NotificationDetailsView

class DefaultNotificationDetailsModalFactory : NotificationDetailsModalFactory {
    @Composable
    override fun Compose(
        delegate: NotificationDetailsModalDelegate,
        notification: Notification
    ) {
        // The handler is registered only while this modal is composed, so back closes the modal
        // for as long as it is shown.
        BackHandler(onBack = delegate::onClose)

        TLTModalScaffold {
            NotificationDetailsView(
                notification = notification
            )
        }
    }
}
