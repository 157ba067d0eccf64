/*
 * Shows the notifications list. A NotificationsViewModel is resolved from the Koin scope passed to
 * the constructor, and its onAppear and onDisappear calls follow lifecycle start and stop. The
 * same instance is then handed to NotificationsScreenFactory to render the UI.
 */
package com.renvozo.rms.composition.navigation.screens.notification.list

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.notifications.NotificationsViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

/**
 * DI-resolving wrapper for notifications list screen.
 * Resolves NotificationsViewModel from [scope] and forwards to [factory]. Lifecycle via [registerLifecycleObserver].
 */
internal class NotificationsScreen(
    private val scope: Scope,
    private val factory: NotificationsScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        val viewModel = getViewModel<NotificationsViewModel>(scope = scope)
        // This upcast to the project's base ViewModel compiles only while NotificationsViewModel
        // extends that type.
        val viewModelBase: com.renvozo.viewmodel.ViewModel = viewModel

        registerLifecycleObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    // ON_START and ON_STOP pair up, so onAppear runs again each time the screen
                    // returns to the started state after a stop.
                    Lifecycle.Event.ON_START -> viewModelBase.onAppear()
                    Lifecycle.Event.ON_STOP -> viewModelBase.onDisappear()
                    else -> Unit
                }
            }
        )

        factory.Compose(viewModel)
    }
}
