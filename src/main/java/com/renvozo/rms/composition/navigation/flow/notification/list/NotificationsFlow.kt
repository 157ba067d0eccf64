/*
 * Registers the notifications flow in Koin and starts it. A scope definition keyed on
 * NotificationsFlow supplies the list screen, the details modal and its delegate, the list
 * delegate and the view model. NotificationsFlow opens or reuses the scope named by
 * Scopes.NOTIFICATIONS and pushes the screen from it. The details modal needs a Notification that
 * this module does not define; DefaultNotificationsDelegate.onDetails declares it before resolving
 * the modal.
 */
package com.renvozo.rms.composition.navigation.flow.notification.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.notifications.Notification
import com.renvozo.features.notifications.NotificationsDelegate
import com.renvozo.features.notifications.NotificationsViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.notification.details.NotificationDetailsModal
import com.renvozo.rms.composition.navigation.modals.notification.details.NotificationDetailsModalDelegate
import com.renvozo.rms.composition.navigation.modals.notification.details.NotificationDetailsModalFactory
import com.renvozo.rms.composition.navigation.screens.notification.list.NotificationsScreen
import com.renvozo.rms.composition.navigation.screens.notification.list.NotificationsScreenFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val scope = module {
    scope<NotificationsFlow> {
        // Screen
        scoped {
            // Scoped, so every get within one open scope returns the same screen.
            NotificationsScreen(
                scope = this,
                factory = get<NotificationsScreenFactory>()
            )
        }

        // Modals
        factory<NotificationDetailsModalDelegate> {
            // A factory, so each modal gets a fresh delegate whose onClose only logs and calls
            // Navigator.close, leaving the flow scope open.
            object : NotificationDetailsModalDelegate {
                override fun onClose() {
                    get<Crashlytics>().log("NotificationsFlow: notificationDetailsModalDelegate: onClose")
                    get<Navigator>().close()
                }
            }
        }

        factory {
            // Each details request builds a new modal bound to whichever Notification is declared
            // in the scope at that moment.
            NotificationDetailsModal(
                delegate = get<NotificationDetailsModalDelegate>(),
                factory = get<NotificationDetailsModalFactory>(),
                notification = get<Notification>()
            )
        }

        // Delegates
        // Receives the flow scope itself, so it can declare notifications into it and close it on
        // back.
        scoped<NotificationsDelegate> { DefaultNotificationsDelegate(scope = this, navigator = get(), crashlytics = get()) }

        // ViewModel
        factory {
            // close() here is the flow scope's own, so finishing discards the scoped screen and
            // delegate.
            NotificationsViewModel(
                onFinished = { close() },
                delegate = get<NotificationsDelegate>()
            )
        }
    }
}

class NotificationsFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    // Reuses the notifications scope if it is already open
    @OptIn(KoinInternalApi::class)
    override val scope: Scope by lazy {
        val koin = getKoin()
        val scopeId = Scopes.NOTIFICATIONS.name
        // An open scope with this id is shared, including its screen and delegate; otherwise the
        // NotificationsFlow qualifier makes the definitions above apply.
        koin.getScopeOrNull(scopeId)
            ?: koin.createScope(scopeId, TypeQualifier(NotificationsFlow::class))
    }

    fun start() {
        crashlytics.log("NotificationsFlow: start")
        // The first access to scope runs the lazy lookup above.
        navigator.push(scope.get<NotificationsScreen>())
    }

    companion object {
        val module: Module = scope
    }
}


