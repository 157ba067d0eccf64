/*
 * Shows the profile screen. A ProfileViewModel is resolved from the Koin scope passed to the
 * constructor, driven through onAppear and onDisappear on lifecycle start and stop, and passed to
 * ProfileScreenFactory for rendering.
 */
package com.renvozo.rms.composition.navigation.screens.profile

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.profile.ProfileViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

/**
 * DI-resolving wrapper for profile screen.
 * Resolves ProfileViewModel from [scope] and forwards to [factory]. Lifecycle via [registerLifecycleObserver].
 */
internal class ProfileScreen(
    private val scope: Scope,
    private val factory: ProfileScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        val viewModel = getViewModel<ProfileViewModel>(scope = scope)
        val viewModelBase: com.renvozo.viewmodel.ViewModel = viewModel

        registerLifecycleObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> viewModelBase.onAppear()
                    // Other events, such as ON_RESUME and ON_PAUSE, reach the else branch and
                    // leave the view model untouched.
                    Lifecycle.Event.ON_STOP -> viewModelBase.onDisappear()
                    else -> Unit
                }
            }
        )

        // The factory gets the same instance that the observer above notifies.
        factory.Compose(viewModel)
    }
}
