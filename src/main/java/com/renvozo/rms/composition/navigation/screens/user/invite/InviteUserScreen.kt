/*
 * Shows the invite user screen. It resolves an InviteUserViewModel through Koin's getViewModel in
 * the given scope, maps lifecycle start to onAppear and stop to onDisappear, and then lets the
 * injected factory draw the content.
 */
package com.renvozo.rms.composition.navigation.screens.user.invite

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.renvozo.feature.Screen
import com.renvozo.features.users.invitations.InviteUserViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

internal class InviteUserScreen(
    private val scope: Scope,
    private val factory: InviteUserScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        val viewModel: InviteUserViewModel =
            getViewModel<InviteUserViewModel>(scope = scope)

        with(viewModel) {
            // The screen acts only on ON_START and ON_STOP, so the view model hears each time the
            // screen becomes visible or hidden. Every other event falls to the empty else branch.
            registerLifecycleObserver(
                object : LifecycleEventObserver {
                    override fun onStateChanged(
                        source: LifecycleOwner,
                        event: Lifecycle.Event
                    ) {
                        when (event) {
                            Lifecycle.Event.ON_START -> onAppear()
                            Lifecycle.Event.ON_STOP -> onDisappear()
                            else -> {
                            }
                        }
                    }
                }
            )
        }

        factory.Compose(viewModel)
    }
}
