/*
 * Declares the Notifications screen as a destination reached by the plain route "notifications",
 * with no arguments and a side slide transition.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.Notifications
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object NotificationsDestination : DirectionDestination {
    override val baseRoute = "notifications"

    override val route = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke() = this as Direction

    /**
     * The Unit type parameter of DestinationScope means this screen receives no navigation
     * arguments.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        Notifications()
    }
}
