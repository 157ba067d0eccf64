package com.renvozo.rms.composition.navigation.flow.notification.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.notifications.Notification
import com.renvozo.features.notifications.NotificationsDelegate
import com.renvozo.features.notifications.NotificationsViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.notification.details.NotificationDetailsModal
import com.renvozo.rms.composition.navigation.modals.notification.details.NotificationDetailsModalDelegate
import com.renvozo.rms.composition.navigation.modals.notification.details.NotificationDetailsModalFactory
import com.renvozo.rms.composition.navigation.screens.notification.list.NotificationsScreen
import com.renvozo.rms.composition.navigation.screens.notification.list.NotificationsScreenFactory
import org.koin.dsl.module

/**
 * These definitions live in a scope tied to NotificationsFlow, so scoped instances are shared
 * within one flow instance and dropped with that scope.
 */
internal val scope = module {
    scope<NotificationsFlow> {
        // Screen
        scoped {
            NotificationsScreen(
                flow = this,
                factory = get<NotificationsScreenFactory>()
            )
        }

        // Modals
        factory<NotificationDetailsModalDelegate> {
            object : NotificationDetailsModalDelegate {
                /**
                 * Navigator and Crashlytics are resolved when onClose runs, not when the delegate
                 * is built.
                 */
                override fun onClose() {
                    get<Crashlytics>().log("NotificationsFlow: notificationDetailsModalDelegate: onClose")
                    get<Navigator>().close()
                }
            }
        }

        factory {
            // A new modal is built per request, and a Notification must be resolvable from this
            // scope at that moment.
            NotificationDetailsModal(
                modalDelegate = get<NotificationDetailsModalDelegate>(),
                factory = get<NotificationDetailsModalFactory>(),
                notification = get<Notification>()
            )
        }

        // Delegates
        scoped<NotificationsDelegate> {
            val flow = this
            DefaultNotificationsDelegate(
                flow = flow,
                navigator = get<Navigator>(),
                crashlytics = get<Crashlytics>()
            )
        }

        // ViewModel
        factory {
            // Each request builds a fresh view model, but all of them share the one scoped
            // delegate.
            NotificationsViewModel(
                onClose = { close() },
                delegate = get<NotificationsDelegate>()
            )
        }
    }
}
