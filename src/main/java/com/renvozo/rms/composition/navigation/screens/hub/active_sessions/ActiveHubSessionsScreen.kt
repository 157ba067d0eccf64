/*
 * Renders the active hub sessions screen by resolving its view model from the given Koin scope and
 * leaving all drawing to the injected factory.
 */
package com.renvozo.rms.composition.navigation.screens.hub.active_sessions

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.activehubsessions.ActiveHubSessionsViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class ActiveHubSessionsScreen(
    private val scope: Scope,
    private val factory: ActiveHubSessionsScreenFactory,
): Screen {

    @Composable
    override fun Compose() {
        // Koin's getViewModel looks the view model up in the supplied scope, not the default root
        // scope, and the result goes through attachLifecycle before use.
        val activeHubSessionsViewModel =
            getViewModel<ActiveHubSessionsViewModel>(scope = scope).attachLifecycle()

        factory.Compose(activeHubSessionsViewModel)
    }
}
