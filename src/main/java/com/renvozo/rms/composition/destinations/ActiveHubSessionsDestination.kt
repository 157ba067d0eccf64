/*
 * Registers the active hub sessions screen as a navigation destination with no arguments, so its
 * route is a fixed string and navigating to it needs only the object itself.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.ActiveHubSessions
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object ActiveHubSessionsDestination : DirectionDestination {
    override val baseRoute: String = "active_hub_sessions"
    override val route = baseRoute
    override val style: DestinationStyle = SlideFromSideTransition

    /**
     * Returning the object itself lets callers write ActiveHubSessionsDestination() to get the
     * Direction they hand to a navigator.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ActiveHubSessions()
    }
}
