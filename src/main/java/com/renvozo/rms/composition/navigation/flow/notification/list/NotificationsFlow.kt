package com.renvozo.rms.composition.navigation.flow.notification.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.notifications.NotificationsDelegate
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.notification.details.NotificationDetailsModal
import com.renvozo.rms.composition.navigation.screens.notification.list.NotificationsScreen
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val scope = module {
    scope<NotificationsFlow> {
        // Receives the flow scope itself, so it can declare notifications into it and close it on
        // back.
        scoped<NotificationsDelegate> { DefaultNotificationsDelegate(scope = this, navigator = get(), crashlytics = get()) }
        scoped { NotificationsScreen(delegate = get()) }
        // Screen and modal resolve the same scoped delegate instance.
        scoped { NotificationDetailsModal(delegate = get()) }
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
        // A fixed id keeps at most one notifications scope open, so a second flow instance shares
        // the first one's screen and delegate.
        val scopeId = Scopes.NOTIFICATIONS.name
        koin.scopeRegistry.getScopeOrNull(scopeId)
            ?: koin.createScope(scopeId, TypeQualifier(NotificationsFlow::class))
    }

    fun start() {
        crashlytics.log("NotificationsFlow: start")
        navigator.push(scope.get<NotificationsScreen>())
    }

    companion object {
        val module: Module = scope
    }
}
