/*
 * Shows the users tabs screen. It gets a UsersTabsViewModel from the given Koin scope, forwards
 * lifecycle start and stop events to that view model, and then passes it to the injected factory,
 * which draws the content.
 */
package com.renvozo.rms.composition.navigation.screens.user

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.renvozo.feature.Screen
import com.renvozo.features.users.UsersTabsViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.core.scope.Scope

internal class UsersTabsScreen(
    private val scope: Scope,
    private val factory: UsersTabsScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        val viewModel: UsersTabsViewModel =
            getNavViewModel<UsersTabsViewModel>(scope = scope)

        with(viewModel) {
            // The with block sends the onAppear and onDisappear calls to the view model, so it
            // hears each time the screen becomes visible or hidden. Other lifecycle events fall to
            // the empty else branch.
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

        // Drawing is left to the factory. This class only adds the view model lookup and the
        // lifecycle wiring.
        factory.Compose(viewModel)
    }
}
